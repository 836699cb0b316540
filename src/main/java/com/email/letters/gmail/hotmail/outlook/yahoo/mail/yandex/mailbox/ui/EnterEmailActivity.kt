/*
 * Collects an email address from the user, checks it against Android's email pattern and, if it
 * matches, opens PrivacyTermsPage with the address in the "EMAIL" extra. onCreate sets up the
 * toolbar and then calls checkEmail. checkEmail may prefill the field from an "emailId" extra and
 * installs the text watcher and the whitespace filter. The next button's click listener does the
 * validation. The focus listener swaps the field's background while it has focus, and
 * dispatchTouchEvent clears that focus and hides the keyboard when the user taps outside the
 * field, which brings back the unfocused background.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.R
import java.util.Objects

class EnterEmailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_email)
        val mToolbar = findViewById<Toolbar>(R.id.main_toolbar)
        setSupportActionBar(mToolbar)
        // requireNonNull throws here if setSupportActionBar left no action bar, so a layout
        // without the toolbar fails at startup instead of later.
        Objects.requireNonNull(supportActionBar)!!.setDisplayShowTitleEnabled(false)
        Objects.requireNonNull(supportActionBar)!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        // checkEmail must run after setContentView because it looks up the email field and the
        // next button by id.
        checkEmail()
        mToolbar.setTitle(R.string.set_up_email)

        val nextButton = findViewById<Button>(R.id.next)

        // The field is read again on each click, so the address passed on is whatever the field
        // holds when the button is tapped.
        nextButton.setOnClickListener { v ->

            if (isValidEmail(findViewById<EditText>(R.id.email).text.toString())) {

                val i = Intent(v.context, PrivacyTermsPage::class.java)
                i.putExtra("EMAIL", findViewById<EditText>(R.id.email).text.toString())
                startActivity(i)

            } else {

                // This branch is reached only when validation failed. An empty field gets its own
                // message, and any other text, such as "name@", gets the general invalid message.
                if (findViewById<EditText>(R.id.email).text.length == 0) {

                    Toast.makeText(
                        this@EnterEmailActivity, "Please enter your email id", Toast.LENGTH_LONG
                    ).show()

                } else {

                    Toast.makeText(
                        this@EnterEmailActivity, "Please enter a valid email", Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        val emailField: EditText = findViewById<EditText>(R.id.email)
        emailField.onFocusChangeListener = focusListener
        setSupportActionBar(mToolbar)


    }


    /**
     * Runs for every touch before child views see it. Only ACTION_DOWN is checked, and the event
     * always goes on to super, so the tapped view still receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Raw screen coordinates are compared with the global visible rect, so both are in
                // screen space. A tap inside the field keeps focus and the keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private val focusListener: View.OnFocusChangeListener =
            object : View.OnFocusChangeListener {
                // Both branches look up the email field by id instead of using the view argument.
                override fun onFocusChange(view: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        findViewById<EditText>(R.id.email).setBackgroundResource(R.drawable.smooth_corner_edit_text_active_with_border)
                    } else {
                        findViewById<EditText>(R.id.email).setBackgroundResource(R.drawable.smooth_corner_shape_primary)
                    }
                }
            }

    /**
     * Must be called after setContentView. It adds a new watcher and replaces the filters on every
     * call, so calling it twice would stack watchers.
     */
    private fun checkEmail() {
        val bundle = intent.extras
        if (bundle != null) {
            val emailId = bundle.getString("emailId")
            // A non-empty "emailId" extra fills the field and gives the button its active colour.
            // Otherwise the field stays empty.
            if (!TextUtils.isEmpty(emailId) && !emailId.equals("", ignoreCase = false)) {
                findViewById<EditText>(R.id.email).setText(emailId)
                findViewById<Button>(R.id.next).setBackgroundColor(Color.parseColor("#4B9FF5"))
            }
        }

        val emailField: EditText = findViewById<EditText>(R.id.email)

        findViewById<EditText>(R.id.email).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    if (s.contains(" ")) {
                        s.toString().replace("\\s+", "")
                    }
                }
            }

            // The button colour depends only on whether the field is empty, not on whether the
            // address is valid. Clearing the field to zero characters also shows a toast each
            // time.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    findViewById<Button>(R.id.next).setBackgroundColor(Color.parseColor("#4B9FF5"))
                } else {
                    findViewById<Button>(R.id.next).setBackgroundColor(Color.parseColor("#CCCCCC"))
                    Toast.makeText(
                        this@EnterEmailActivity, "This field can't be empty", Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
        // Rejects any input chunk that contains whitespace
        emailField.filters =
                arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                    for (i in start until end) {
                        if (Character.isWhitespace(source[i])) {
                            // Returning an empty string drops the whole inserted chunk, so pasting
                            // "a b" inserts nothing, not "ab".
                            return@InputFilter ""
                        }
                    }
                    // Returning null accepts the source text unchanged.
                    null
                })
    }

    private fun isValidEmail(target: CharSequence): Boolean {
        // Empty input fails the first check before the pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        // Every menu item is reported as handled, including ids not matched above, so no other
        // handler sees them.
        return true
    }


}
