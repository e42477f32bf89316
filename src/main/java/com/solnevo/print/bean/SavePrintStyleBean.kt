package com.solnevo.print.bean
