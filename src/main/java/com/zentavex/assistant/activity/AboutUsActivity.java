package com.zentavex.assistant.activity;

/**
 * 关于我们：它的标题由 AndroidManifest.xml 的 label 给出
 */
public class AboutUsActivity extends MyBaseActivity {
}
