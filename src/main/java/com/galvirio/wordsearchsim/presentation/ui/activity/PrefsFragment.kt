/*
 * Builds the settings screen from the prefs_main XML and wires two entries: one opens
 * AboutActivitynew with a slide animation, and the other hands the host activity and context to
 * CheckConsent to load its options form.
 */
package com.galvirio.wordsearchsim.presentation.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.galvirio.wordsearchsim.R
import com.galvirio.wordsearchsim.constentstuff.CheckConsent

class PrefsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {


    var privacy_pref: Preference? = null

    var consent: Preference? = null


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.prefs_main, rootKey)

        // The !! makes a missing "privacy_pref" key in the XML fail here with a
        // NullPointerException rather than at click time, and the same holds for "consent" below.
        privacy_pref = findPreference<Preference>("privacy_pref")!!
        privacy_pref!!.setOnPreferenceClickListener {
            startActivity(Intent(requireActivity(), AboutActivitynew::class.java))
            // This is called right after startActivity so the slide animations apply to that
            // transition, and returning true marks the click as handled.
            requireActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            true
        }

        consent = findPreference<Preference>("consent")!!
        consent!!.setOnPreferenceClickListener {
            CheckConsent(requireActivity(), requireContext()).loadFormoptionsfromUserlink()
            true
        }

    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    }
}
