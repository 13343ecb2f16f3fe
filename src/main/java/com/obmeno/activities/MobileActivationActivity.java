package com.obmeno.activities;

import app.base.BaseActivity;

/**
 * A screen that the navigator opens; its content comes with the issue of its job.
 */
public class MobileActivationActivity extends BaseActivity {
}
