package com.evnovo.evnevia.ui.old.shoot.activity; public class OpusDetailNewActivity extends android.app.Activity {}
