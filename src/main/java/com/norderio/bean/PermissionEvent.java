package com.norderio.bean;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * EventBus event about runtime permissions: posted ungranted (with the permissions) to ask
 * BaseActivity to request them, and posted granted with the request code once all were allowed.
 */
public class PermissionEvent {

	private static final int REQUEST_EXTERNAL_STORAGE = 0x101;

	public boolean isGrant;
	public int requestCode;
	private String[] permissions = new String[0];

	public PermissionEvent() {
	}

	/** All permissions of requestCode were granted. */
	public PermissionEvent(int requestCode) {
		this.requestCode = requestCode;
		this.isGrant = true;
	}

	/** Asks for writing external storage. */
	public PermissionEvent externalStorage() {
		requestCode = REQUEST_EXTERNAL_STORAGE;
		permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
		return this;
	}

	public String[] getPermissions() {
		return permissions;
	}

	/** Whether every permission asked for is already granted. */
	public boolean hasPermission(Context context) {
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
		}
		return true;
	}
}
