/*
 * Builds an AlertDialog entirely from its arguments bundle, with a row of buttons made from
 * parcelled ButtonConfig entries. Each button closes the dialog and passes its id to
 * buttonClickListener, and onDismiss calls dismissListener. ButtonConfig parcels itself by hand,
 * so its write and read orders must match.
 */
package com.cyriro.android.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * A dialog built from its arguments: "titleText" or "titleId", "message", "buttonConfigs" (ButtonConfig[]) and
 * "isCancelable". A tapped button closes the dialog and reaches [buttonClickListener] with the button's id; a closed
 * dialog reaches [dismissListener].
 */
class SimpleDialogFragment : DialogFragment() {
    /**
     * The listeners live only in fields, not in the arguments, so a recreated fragment has none
     * until they are set again.
     */
    var buttonClickListener: ButtonClickListener? = null
    var dismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // getBoolean defaults to true, so leaving the key out keeps the dialog cancelable.
        isCancelable = args.getBoolean("isCancelable", true)
        // A LinearLayout is horizontal by default, so the buttons sit side by side in the order of
        // the array.
        val buttons = LinearLayout(requireContext())
        @Suppress("DEPRECATION")
        args.getParcelableArray("buttonConfigs")?.forEach {
            val config = it as ButtonConfig
            // Applies styleRes as the default style resource, with no style attribute.
            buttons.addView(Button(requireContext(), null, 0, config.styleRes).apply {
                id = config.id
                // text wins over textRes, and a config with both null throws on the !!.
                text = config.text ?: getString(config.textRes!!)
                setTextColor(ContextCompat.getColor(context, config.colorRes))
                // With no listener set, a tap only closes the dialog.
                setOnClickListener { dismiss(); buttonClickListener?.onButtonClicked(config.id) }
            })
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("titleText") ?: args.getInt("titleId").takeIf { it != 0 }?.let(::getString))
            .setMessage(args.getString("message"))
            .setView(buttons)
            .create()
    }

    fun interface ButtonClickListener {
        fun onButtonClicked(id: Int)
    }

    /** One button: its view id, its text (a string resource or [text]), its style and its text colour. */
    class ButtonConfig(val id: Int, val textRes: Int?, val styleRes: Int, val colorRes: Int, val text: String?) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // createFromParcel must read in this order; writeValue lets a null textRes through,
            // and readValue gives it back as null.
            dest.writeInt(id); dest.writeValue(textRes); dest.writeInt(styleRes); dest.writeInt(colorRes); dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ButtonConfig> {
                override fun createFromParcel(p: Parcel) =
                    ButtonConfig(p.readInt(), p.readValue(null) as Int?, p.readInt(), p.readInt(), p.readString())

                override fun newArray(size: Int) = arrayOfNulls<ButtonConfig>(size)
            }
        }
    }
}
