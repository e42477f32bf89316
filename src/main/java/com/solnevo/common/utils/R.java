package com.solnevo.common.utils;

public final class R {
	private R() {}
}
