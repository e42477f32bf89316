// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7, which this
// AndroidX build does not carry): the superclass of uCrop 2.2.0's UCropActivity, the only uCrop
// version served. ImageUtil.cropPhoto builds the crop screen's intent from that class, which needs
// its superclass to load; nothing here runs the crop screen itself.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
