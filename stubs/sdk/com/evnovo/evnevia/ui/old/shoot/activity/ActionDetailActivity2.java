package com.evnovo.evnevia.ui.old.shoot.activity; public class ActionDetailActivity2 extends android.app.Activity {}
