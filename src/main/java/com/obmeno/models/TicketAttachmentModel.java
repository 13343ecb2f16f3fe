/*
 * Holds an Android Uri and a URL string for one ticket attachment; it has no accessors.
 */
package com.obmeno.models;

import android.net.Uri;

public class TicketAttachmentModel {
    private Uri fileUri;
    private String fileUrl;
}
