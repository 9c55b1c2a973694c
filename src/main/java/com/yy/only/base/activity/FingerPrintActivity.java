/*
 * Fingerprint confirmation screen. onCreate builds an authenticator that reports through
 * fingerprintHandler and starts it listening. The static helpers expose the result text, the
 * verifying flag and the stored fingerprint setting to other classes in the package. A successful
 * verification stores the fingerprint-unlock flag and starts the lock service. Back asks whether
 * to give up before anything happens.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.activity.fingerprint.FingerprintAuthenticator;
import com.yy.only.base.utils.FingerprintUtils;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.MessageDialog;
import com.yy.only.base.view.TitleBar;

/**
 * Confirms a fingerprint. The authenticator is started in onCreate with fingerprintHandler and stopped in
 * onDestroy.
 */
public class FingerPrintActivity extends BasicActivity {

	TextView resultText;
	ImageView fingerprintView;
	private FingerprintAuthenticator fingerPrintHelper;
	/**
	 * Read from EXTRA_LOCK_AFTER_VERIFY, which defaults to true when the extra is missing.
	 */
	boolean pendingAction;
	/**
	 * True from the moment listening starts until cancelListening runs; onDestroy stops the
	 * authenticator without changing this flag.
	 */
	boolean verifying;

	static void showHint(FingerPrintActivity activity, String hint) {
		activity.resultText.setText(hint);
	}

	static void cancelListening(FingerPrintActivity activity) {
		activity.verifying = false;
		activity.fingerPrintHelper.stopListening();
	}

	static void showResult(FingerPrintActivity activity, int resId) {
		activity.resultText.setText(resId);
	}

	static void showToast(FingerPrintActivity activity, String message) {
		// A null or empty message produces no toast.
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On success, fingerprint unlock is stored as enabled and the screen is locked.
	 */
	static void onFingerprintVerified(FingerPrintActivity activity) {
		PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", true);
		LockScreenHelper.startLockService(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_finger_print);
		TitleBar.setTitle(this, this.getString(R.string.confirm_the_fingerprint));
		TitleBar.setBackButton(this);
		this.resultText = (TextView) this.findViewById(R.id.tv_result);
		this.fingerprintView = (ImageView) this.findViewById(R.id.iv_finger_print);
		this.pendingAction = this.getIntent().getBooleanExtra("EXTRA_LOCK_AFTER_VERIFY", true);
		this.fingerPrintHelper = FingerprintUtils.createAuthenticator(this, fingerprintHandler);
		this.fingerPrintHelper.startListening();
		this.verifying = true;
	}

	/**
	 * A field initializer runs before onCreate, so fingerprintHandler is non-null when passed to
	 * createAuthenticator.
	 */
	Handler fingerprintHandler = new FingerPrintHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the authenticator only when one was created, so it does not keep listening after
		// the screen is gone.
		if (this.fingerPrintHelper != null) {
			this.fingerPrintHelper.stopListening();
		}
	}

	@Override
	public void onBackPressed() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setMessage(getString(R.string.give_up_setting));
		// The OK action sits on the negative button and cancel on the positive one, each with its
		// own listener class.
		dialog.setNegativeButton(this.getString(R.string.ok), new FingerPrintOkListener(this));
		dialog.setPositiveButton(this.getString(R.string.cancel), new FingerPrintDismissListener(this));
		dialog.getDialog().show();
	}
}
