/*
 * Inflates the gender layout, binds it through the app's binder mapper and keeps that binding in a
 * field. It then wires six text views to click listeners that each receive this fragment and the
 * value 1.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ProfileBaseBinding
import app.dialog.ChatOptionClickListener
import app.dialog.GenderSheetClickListener
import app.dialog.InputActionClickListener
import app.dialog.NavigationClickListener
import app.dialog.SheetClickListener
import app.dialog.VipGateClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.aivoicechat.DataBinderMapperImpl
import com.vk.aivoicechat.R

/**
 * The gender sheet: the first answer (nameText, subtitleText, emailText: 0, 1, 2) goes to
 * [pendingChoice], the second (headerTitle, phoneText) to [lastChoice]; bioText saves both are set.
 * On the first run it cannot be dismissed without an answer.
 */
class GenderDialogFragment(val firstRun: Boolean) : BottomSheetDialogFragment() {
    /**
     * Both start at -1, meaning no answer yet.
     */
    var pendingChoice = -1
    var lastChoice = -1
    /**
     * Null until onCreateView runs, so binding!! before then throws.
     */
    var binding: ProfileBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gender_selection_layout, container, false)
        // The mapper result is cast at once, so a null or different binding type throws here
        // rather than at first use.
        binding = DataBinderMapperImpl().getDataBinder(null, view, R.layout.gender_selection_layout) as ProfileBaseBinding
        // On the first run the sheet cannot be cancelled by a back press or an outside tap; on
        // later runs it can.
        isCancelable = !firstRun
        binding!!.nameText.setOnClickListener(NavigationClickListener(this, 1))
        binding!!.subtitleText.setOnClickListener(ChatOptionClickListener(this, 1))
        binding!!.emailText.setOnClickListener(VipGateClickListener(this, 1))
        binding!!.headerTitle.setOnClickListener(InputActionClickListener(this, 1))
        binding!!.phoneText.setOnClickListener(SheetClickListener(this, 1))
        binding!!.bioText.setOnClickListener(GenderSheetClickListener(this, 1))
        return view
    }
}
