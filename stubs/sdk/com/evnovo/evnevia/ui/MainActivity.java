package com.evnovo.evnevia.ui; public class MainActivity extends android.app.Activity {}
