// The outline that opens a layout's group and its first remember group, then reads the remembered value.
package helpers

import androidx.compose.runtime.Composer

object GroupHelpers {
    @JvmStatic
    fun rememberedAfterGroups(composer: Composer, outerKey: Int, innerKey: Int): Any? {
        composer.startReplaceableGroup(outerKey)
        composer.startReplaceableGroup(innerKey)
        return composer.rememberedValue()
    }
}
