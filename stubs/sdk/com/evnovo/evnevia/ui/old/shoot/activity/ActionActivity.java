package com.evnovo.evnevia.ui.old.shoot.activity; public class ActionActivity extends android.app.Activity {}
