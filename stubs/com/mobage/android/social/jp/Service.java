/*
 * Stand-in for the Mobage SDK's Japanese service: a document opens as a plain Dialog over the
 * activity that Mobage was initialized with, and its dismissal calls onDismiss.
 */
package com.mobage.android.social.jp;

import android.app.Dialog;
import android.content.DialogInterface;

import com.mobage.android.Mobage;

public class Service {
	public enum DocumentType { CONTACT }

	public interface OnDialogComplete {
		void onDismiss();
	}

	public static void openDocument(DocumentType type, final OnDialogComplete onComplete) {
		Dialog dialog = new Dialog(Mobage.activity);
		dialog.setTitle(type.name());
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				onComplete.onDismiss();
			}
		});
		dialog.show();
	}
}
