package com.solnevo.sdk.printpipeline.v2lite
