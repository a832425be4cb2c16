package allavio.infiviz;

/**
 * The Android Data Binding class that allows access to the variables in the layouts and generates
 * an integer ID for each variable in a layout file. Layout files with the `layout` tag are those
 * that can be bound using data binding.
 */
public class BR {
  /**
   * _all stands for every bindable property at once, so notifying it refreshes all bindings of the
   * object.
   */
  public static final int _all = 0;
  /**
   * Ids follow the alphabetical order of the variable names, so adding a name shifts the later
   * ids. Refer to these fields, never to their numbers.
   */
  public static final int action = 1;
  public static final int actionTitle = 2;
  public static final int answer = 3;
  public static final int answer1 = 4;
  public static final int bayText = 5;
  public static final int btnColor = 6;
  public static final int btnIcon = 7;
  public static final int btnText = 8;
  public static final int btnTextColor = 9;
  public static final int buttonText = 10;
  public static final int complianceTextModel = 11;
  public static final int data = 12;
  public static final int dynamicUi = 13;
  public static final int heading = 14;
  public static final int headingTxt = 15;
  public static final int itemClick = 16;
  public static final int itemViewModel = 17;
  public static final int kpiBehaviour = 18;
  public static final int model = 19;
  public static final int parent = 20;
  public static final int processing = 21;
  public static final int processingFailed = 22;
  public static final int question = 23;
  public static final int stackText = 24;
  public static final int submit = 25;
  public static final int submitDone = 26;
  public static final int submitText = 27;
  public static final int submittedText = 28;
  public static final int tabPosition = 29;
  public static final int text = 30;
  public static final int textSize = 31;
  public static final int title = 32;
  public static final int upload = 33;
  public static final int uploading = 34;
  public static final int vh = 35;
  public static final int viewModel = 36;
  public static final int item = 37;
}
