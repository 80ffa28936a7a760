package com.zentavex.assistant.activity;

/**
 * 产品简介：它的标题由 AndroidManifest.xml 的 label 给出
 */
public class IntroduceActivity extends MyBaseActivity {
}
