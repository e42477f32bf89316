/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.alsafen.print.model;

public final class ProductListModel$$ExternalSyntheticBackport0 {
}
