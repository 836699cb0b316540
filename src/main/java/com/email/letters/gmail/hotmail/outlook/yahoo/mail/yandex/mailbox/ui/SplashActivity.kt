/*
 * Decides at launch where a returning user goes; otherwise it shows an animated welcome screen
 * whose sign-in view leads to EnterEmailActivity. Routing in onCreate reads flags through
 * SharePreferanceUtility, and any match starts the target activity and finishes this one.
 * sendDeviceData builds a JSON object of device, locale, time-zone and network details using
 * isInternetAvailable, getLocalIpAddress and getDeviceName. It posts the object through
 * ApiList.pushUserDeviceData and sets a "DEVICEINFO" preference flag so later calls skip the work.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.ProfilePicAdd
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.Login.UserProfileSetUp
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.api.ApiClient
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.api.ApiList
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.AnimationUtils
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.utils.SharePreferanceUtility
import com.google.gson.JsonObject
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // These flags are written on every launch before routing, so they are set even when the
        // activity finishes straight away.
        SharePreferanceUtility.setBooleanValueInSharedPreference(applicationContext, "APP_LAUNCHED", true)
        SharePreferanceUtility.setBooleanValueInSharedPreference(applicationContext, "CHAT_VIEW", false)
        val sharedPreferences = SharePreferanceUtility.getSharedPreference(applicationContext)
        val prefsLoggedIn = sharedPreferences.getBoolean("LOGGEDIN", false)
        // Check order matters: the inside-page state wins over either profile-setup step. A routed
        // user leaves this screen for good; if none match, the user stays on it.
        if (prefsLoggedIn) {
            if (SharePreferanceUtility.isUserInInsidePage(applicationContext)) {
                SharePreferanceUtility.setBooleanValueInSharedPreference(applicationContext, "IS_APP_REOPENED_AFTER_LOGIN", true)
                val allInboxListIntent = Intent(this, AllInboxList::class.java)
                // The stored credentials, or empty strings when missing, are forwarded to
                // AllInboxList as extras.
                var email_id: String? = SharePreferanceUtility.getSharedPreference(applicationContext).getString("EMAIL", "")
                var password: String? = SharePreferanceUtility.getSharedPreference(applicationContext).getString("PASSWORD", "")
                SharePreferanceUtility.setBooleanValueInSharedPreference(applicationContext, "IS_INDIVIDUAL_MAIL_STORE_IN_PROGRESS", false)
                allInboxListIntent.putExtra("EMAIL", email_id)
                allInboxListIntent.putExtra("PASSWORD", password)
                startActivity(allInboxListIntent)
                finish()
            } else if (SharePreferanceUtility.isUserProfileSetup1(applicationContext)) {
                val profileSetUpIntent = Intent(applicationContext, UserProfileSetUp::class.java)
                startActivity(profileSetUpIntent)
                finish()
            } else if (SharePreferanceUtility.isUserProfileSetup2(applicationContext)) {
                val profilePicAddIntent = Intent(applicationContext, ProfilePicAdd::class.java)
                startActivity(profilePicAddIntent)
                finish()
            }
        }

        //animation
        Handler(getMainLooper()).postDelayed({
            AnimationUtils.moveUp(findViewById(R.id.logo))
            AnimationUtils.moveUp(findViewById(R.id.titleText))
            AnimationUtils.moveUp(findViewById(R.id.tagLine))
        }, 2000)
        // The fade starts 300 ms after the move-up, at 2300 ms against 2000 ms.
        Handler(getMainLooper()).postDelayed({
            AnimationUtils.fadeIn(findViewById(R.id.tagLine))
            AnimationUtils.fadeIn(findViewById(R.id.google_sign_in))
        }, 2300)
        val signInView: LinearLayout = findViewById<LinearLayout>(R.id.google_sign_in)
        // Unlike the routing branches, this does not finish, so pressing back returns to the
        // splash screen.
        signInView.setOnClickListener { v: View? ->
            val i = Intent(this, EnterEmailActivity::class.java)
            startActivity(i)
        }

    }

    fun sendDeviceData(){
        val sharedPreferences = SharePreferanceUtility.getSharedPreference(applicationContext)
        // "DEVICEINFO" becomes true only after the request is enqueued without throwing. A later
        // server failure does not clear it. An exception before that point leaves it false, so the
        // next call tries again.
        val isDeviceInfoSend = sharedPreferences.getBoolean("DEVICEINFO", false)
        if (!isDeviceInfoSend) {
            try {
                val allDeviceData = JsonObject()
                val manager: TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val country_code: String
                // Country from the first system locale, used only when the network country ISO is
                // an empty string.
                val country: String = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)!!.country
                if (!manager.getNetworkCountryIso().equals("")) {
                    country_code = manager.getNetworkCountryIso()
                } else {
                    country_code = country
                }
                val tz = TimeZone.getDefault()

                // tz1 is looked up by tz's own ID, so it names the same zone; its long
                // standard-time name is appended after the ID in otherInfo1.
                val tz1 =  TimeZone.getTimeZone(tz.getID());
                allDeviceData.addProperty("country_code", country_code)
                allDeviceData.addProperty("serialNo", Build.SERIAL)
                allDeviceData.addProperty("deviceAndroidId", Settings.Secure.getString(getContentResolver(), "android_id"))
                allDeviceData.addProperty("deviceBoard", Build.BOARD)
                allDeviceData.addProperty("deviceBrand", Build.BRAND)
                allDeviceData.addProperty("deviceBuildId", Build.ID)
                allDeviceData.addProperty("deviceBootLoader", Build.BOOTLOADER)
                allDeviceData.addProperty("deviceCpuAbi", Build.CPU_ABI)
                allDeviceData.addProperty("deviceCpuAbi2", Build.CPU_ABI2)
                allDeviceData.addProperty("deviceDisplay", Build.DISPLAY)
                allDeviceData.addProperty("deviceFingerPrint", Build.FINGERPRINT)
                allDeviceData.addProperty("deviceHardware", Build.HARDWARE)
                allDeviceData.addProperty("deviceModelNo", getDeviceName())
                allDeviceData.addProperty("otherInfo1",
                    Calendar.getInstance().getTimeZone().getID() + "  " + tz1.getDisplayName(false, TimeZone.LONG))
                // When offline, the text "Device Offline" is sent. When online, getLocalIpAddress
                // can still return null, which Gson stores as a JSON null.
                allDeviceData.addProperty("IpAddress", if (isInternetAvailable(this@SplashActivity)) getLocalIpAddress() else "Device Offline")
                sendDeviceDataToServer(allDeviceData)
                SharePreferanceUtility.setBooleanValueInSharedPreference(applicationContext, "DEVICEINFO", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when the active network reports Wi-Fi, cellular or Ethernet transport on
     * API 23 and up, or Wi-Fi or mobile type on older versions. No active network or any other
     * transport gives false.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true
                    }
                }
            }
        } else {
            if (connectivityManager != null) {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or null when
     * none is found or enumeration throws a SocketException.
     */
    private fun getLocalIpAddress(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val networkInterface = en.nextElement()
                val enumIpAddr = networkInterface.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return null
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The case-insensitive prefix check avoids repeating the brand. Manufacturer "Google" with
        // model "google Pixel" gives "Google Pixel", while "samsung" with "SM-G991B" gives
        // "Samsung SM-G991B".
        return if (model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Null or empty input gives "". Only the first character changes, so "xiaomi" becomes "Xiaomi"
     * and "HTC" comes back unchanged.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.length == 0) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    //push data to server
    private fun sendDeviceDataToServer(AllDeviceDataWithCountry: JsonObject) {
        // A new service is created on each call. enqueue runs the request asynchronously, and both
        // callbacks only log, so the caller never learns the outcome.
        val apiClient = ApiClient.getClient().create<ApiList>(ApiList::class.java)
        val call = apiClient.pushUserDeviceData(AllDeviceDataWithCountry)
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                Log.d("On device data send", "done")
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Log.d("onFailureDelete", "There is an error getting data$t")
                // A timeout is logged a second time under its own tag, after the general failure
                // line.
                if (t is SocketTimeoutException) {
                    Log.d("onFailureDelete_Inside", "Timeout Exception$t")
                }
            }
        })
    }
}
