/*
 * Builds the About screen, whose buttons send feedback email, rate or share the app, or open other
 * store listings, logging each click to Firebase Analytics. Views are inflated through data
 * binding in onCreateView, and click listeners are attached later in onActivityCreated. Two
 * private helpers back the listeners: openUrl, used by the link and rate clicks, and
 * getDeviceInfo, which fills the email body.
 */
package com.valdator.onneshon.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.layout.FragmentAboutBinding
import com.valdator.onneshon.R
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class AboutFragment
  : Fragment() {

  private lateinit var binding: FragmentAboutBinding
  private lateinit var firebaseAnalytics: FirebaseAnalytics

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_about, container, false)
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Assigned before any listener is registered, so the lateinit field is always set by the time
    // a click handler calls logEvent.
    firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    binding
      .apply {
        sendEmailButton.setOnClickListener(View.OnClickListener {
          val appName = getString(R.string.app_name)
          // Fixed string passed as the second format argument of the email_subject resource, after
          // the app name.
          val versionCode = "2"
          val subject = getString(R.string.email_subject, appName, versionCode)
          val body = getDeviceInfo()
          Timber.d("Body: $body")
          // Subject and multi-line body are placed into the mailto query as they are, so each
          // newline from getDeviceInfo goes into the URI unchanged.
          val uri = Uri.parse("mailto:${getString(R.string.email_address)}?subject=$subject&body=$body")
          val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = uri
          }

          // Wrapping the intent in a chooser lets the user pick a client; if no activity can
          // handle it, the exception is only logged and no message is shown.
          try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_email_client)))
          } catch (e: ActivityNotFoundException) {
            Timber.e("ActivityNotFoundException for emailIntent")
          }
          // Runs after the try/catch, so the debug log and the feedback_emailed event fire even
          // when no email activity was found.
          Timber.d("feedback emailed")
          firebaseAnalytics.logEvent("feedback_emailed", null)
        })
        browseAppImage.setOnClickListener(View.OnClickListener {
          openUrl(getString(R.string.play_store_url))
          firebaseAnalytics.logEvent("app_logo_clicked", null)
        })
        rateAppButton.setOnClickListener(View.OnClickListener {
          openUrl(getString(R.string.play_store_url))
          firebaseAnalytics.logEvent("app_rated", null)
        })
        shareAppButton.setOnClickListener(View.OnClickListener {
          val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_promo))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.play_store_url))
          }

          try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_client_app)))
          } catch (e: ActivityNotFoundException) {
            Timber.e("ActivityNotFoundException for shareIntent")
          }

          firebaseAnalytics.logEvent("app_shared", null)
          Timber.d("app shared")
        })
        browseMkImage.setOnClickListener(View.OnClickListener {
          openUrl(getString(R.string.store_url_shastho))
          firebaseAnalytics.logEvent("mhealth_visited", null)
        })
        browseBkImage.setOnClickListener(View.OnClickListener {
          openUrl(getString(R.string.store_url_bk))
          firebaseAnalytics.logEvent("bookkeeper_visited", null)
        })
      }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Open browser activity to show webpages
   *
   * @param url is the web url
   */
  private fun openUrl(url: String) {
    // Shared by the logo, rate and store-link buttons; only the click handlers decide which
    // analytics event follows.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    try {
      // Uses the safe call, so when the fragment has no activity nothing is launched and no toast
      // appears, yet the log line below still runs.
      activity?.startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
      // Shown only when no installed app can open the URL.
      Toast.makeText(
        activity, R.string.toast_enable_browser,
        Toast.LENGTH_LONG
      ).show()
    }
    Timber.d("browseApp")
  }

  /**
   * Fetches the information of the device for developer.
   *
   * @return Device info.
   */
  private fun getDeviceInfo(): String {
    // Default result, returned as is if reading the Build fields or concatenating them throws.
    var result = "No device information is present"
    try {
      val deviceName = Build.DEVICE
      val manufacturer = Build.MANUFACTURER
      val carrier = Build.BRAND
      val model = Build.MODEL
      val os = Build.VERSION.SDK_INT

      // One labelled line per field, e.g. on API level 29 the second line reads "OS Version: 29".
      // The Carrier line holds Build.BRAND.
      result =
        "Necessary information for developer:" +
            "\n" + "Device Name: " + deviceName +
            "\n" + "OS Version: " + os +
            "\n" + "Manufacturer: " + manufacturer +
            "\n" + "Model: " + model +
            "\n" + "Carrier: " + carrier
    } catch (e: Exception) {
      //Mute exception
    }
    return result
  }
}
