/*
 * A key function that returns null for any item passed to it.
 */
package com.solnevo.printedit.activity

private object CloudTemplateListFolderItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
