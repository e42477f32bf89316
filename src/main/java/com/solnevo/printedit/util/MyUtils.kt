/*
 * Declares MyUtils as an empty class with no members.
 */
package com.solnevo.printedit.util

class MyUtils
