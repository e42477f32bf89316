package com.solnevo.printedit.util
