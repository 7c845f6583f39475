package com.lantatix.canales.temas.latino

import android.content.Context

/**
 * LinearLayoutManager of the latino lists: the flujo one (remote-guided focus steps that skip the
 * positions stopCondition marks), with its scroll lock under the latino name.
 */
class ListaFirme(
    context: Context,
    orientation: Int,
    stopCondition: ((Int) -> Boolean)?,
) : com.lantatix.canales.temas.flujo.ListaFirme(context, orientation, stopCondition) {

    /** While set, focusing a child does not scroll the list. */
    var scrollBlocked by ::suppressRectRequests
}
