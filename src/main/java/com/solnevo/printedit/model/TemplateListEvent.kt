/*
 * Groups the events sent from a template list; the print, edit and folder events each carry a
 * saved print style bean, while the share code event carries a plain string.
 */
package com.solnevo.printedit.model

import com.solnevo.base.base.BaseEvent
import com.solnevo.print.bean.SavePrintStyleBean

sealed class TemplateListEvent : BaseEvent(){

    data class StartPrint(val data : SavePrintStyleBean):BaseEvent()

    data class StartEditPrint(val data : SavePrintStyleBean):BaseEvent()


    data class SaveShareCode(val data : String):BaseEvent()

    data class StartFolderNewPrint(val data : SavePrintStyleBean) : BaseEvent()

}
