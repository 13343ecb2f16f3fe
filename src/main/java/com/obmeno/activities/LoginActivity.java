package com.obmeno.activities;

import base.BaseActivity;

/**
 * A screen that the navigator opens; its content comes with the issue of its job.
 */
public class LoginActivity extends BaseActivity {
}
