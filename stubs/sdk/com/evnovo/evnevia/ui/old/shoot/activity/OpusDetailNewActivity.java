// Placeholder, not an SDK stand-in: the community part's OpusDetailNewActivity (src/main/java, still in pom's not.yet.built)
// so that the home classes that name it compile. Delete this file when the real one comes into the build.
package com.evnovo.evnevia.ui.old.shoot.activity; public class OpusDetailNewActivity extends android.app.Activity {}
