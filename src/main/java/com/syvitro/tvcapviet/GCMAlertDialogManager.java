package com.syvitro.tvcapviet;

/**
 * Alert dialog manager held by GCMMainActivity; no dialog is shown through it yet.
 */
public class GCMAlertDialogManager {
}
