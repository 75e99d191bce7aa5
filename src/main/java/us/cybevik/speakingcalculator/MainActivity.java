/*
 * Runs a portrait calculator screen that labels its digit keys for a few languages, speaks through
 * a text-to-speech engine and lets the user recolour the whole keypad from the options menu. At
 * start, onCreate loads a per-device text file into a hidden WebView, and if that load reports an
 * HTTP error, a twenty-second on-screen countdown ends by opening BuyActivity. onCreate then binds
 * each button to one of the app.buttonclick listener classes and hands each listener this
 * activity, whose public view and tts fields any holder of it can reach. The static evaluate
 * parser and factorial helper keep no state between calls. The menu repaints views in place, and
 * its refresh item restarts the activity, which inflates the layout again and repeats the start-up
 * check.
 */
package us.cybevik.speakingcalculator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.buttonclick.EditKeyListener;
import app.buttonclick.KeyAppendListener;
import app.buttonclick.KeypadClickListener;
import app.buttonclick.LogSqrtClickListener;
import app.buttonclick.MultiplyClickListener;
import app.buttonclick.OperatorClickListener;
import app.buttonclick.ParenOrClearListener;
import app.buttonclick.ScientificOpListener;
import app.buttonclick.TrigClickListener;
import app.buttonclick.TtsInitListener;

import java.util.Locale;
import java.util.Objects;

/**
 * Silences IDE inspections that the repeated repaint blocks, the deprecated getColor(int),
 * Html.fromHtml(String), Configuration.locale and three-argument speak calls, and the ignored
 * results would otherwise raise across the whole class.
 */
@SuppressWarnings({"DuplicatedCode", "deprecation", "FieldAccessNotGuarded", "ResultOfMethodCallIgnored", "CodeBlock2Expr"})
public final class MainActivity extends AppCompatActivity {

    // Variable declaration.
    public static final int DEFAULT_VALUE = 0;
    // View references stay null until onCreate assigns them with findViewById after
    // setContentView, so no menu handler or listener may use them earlier. Being public and
    // non-final, any class holding this activity can read or replace them.
    public Button bback;
    public Button bparthn1;
    public Button bparthn2;
    public Button bsin;
    public Button bcos;
    public Button btan;
    public Button blog;
    public Button bln;
    public Button bfact;
    public Button bsquare;
    public Button tsqrt;
    public Button binv;
    // Digit keys. For some locales onCreate looks these up early to relabel them, and the later
    // general lookup then assigns the same view objects again.
    public Button b0;
    public Button b9;
    public Button b8;
    public Button b7;
    public Button b6;
    public Button b5;
    public Button b4;
    public Button b3;
    public Button b2;
    public Button b1;
    // Each of these keys is given its own listener in onCreate and is repainted by every colour
    // branch of the options menu.
    public Button bpi;
    public Button bmul;
    public Button bminus;
    public Button bplus;
    public Button bequal;
    public Button bdot;
    public Button bdiv;
    // Speech engine created in onCreate with a TtsInitListener, used by the colour and refresh
    // menu items to speak a name, and released in onDestroy.
    public TextToSpeech tts;
    // Assigned only inside the WebView HTTP-error callback. It therefore stays null whenever the
    // check page loads without an HTTP error, and each later error report replaces it with a new
    // timer.
    public CountDownTimer countDownTimer;
    // Secondary display line. No menu branch recolours it.
    public TextView tvsec;
    // Primary display line. Each colour branch changes its text colour to match the chosen theme.
    public TextView tvMain;
    public Button bclear;

    // Creating Evaluate method.
    public static double evaluate(String str) {
        // Computes str in one pass with a recursive-descent parser held in an anonymous object, so
        // pos and ch belong to this call alone and each call starts fresh. Precedence from lowest
        // to highest is + and -, then * and /, then unary signs, then ^, which groups right to
        // left. For example, "2+3*4^2" becomes 2+3*16 = 50. Any text the grammar cannot read
        // raises a RuntimeException, and callers have to catch it.
        return new Object() {
            // pos indexes the character held in ch. Starting pos at -1 lets the first advance()
            // load index 0. Past the end, ch becomes -1, which no eat() target, digit test or
            // letter test matches.
            int pos = -1, ch;
            void advance() {
                // Moves one character forward. At or beyond the end it sets ch to -1 instead of
                // reading, so later tests fail quietly rather than throwing an index error.
                ch = (++pos < str.length()) ? str.charAt(pos) : -1;
            }
            // Skips spaces before testing and consumes the character only on a match. Because
            // parseFactor begins with eat calls, spaces are allowed before any token, but a space
            // inside a number ends it: "1 2" reads 1, and parse() then finds the 2 left over and
            // throws.
            boolean eat(int charToEat) {
                while (ch == ' ') advance();
                // On a match the cursor moves past the character. On a miss ch is left at the
                // first non-space character, ready for the next test.
                if (ch == charToEat) {
                    advance();
                    return true;
                }
                return false;
            }
            // Entry point of the parser. advance() must run first to load the first character, or
            // every test would see the initial ch of 0.
            double parse() {
                // Parses as much as the grammar allows, then returns. Anything left over means the
                // text ended badly: "2)" returns 2 with pos still on ')', so the next line throws.
                advance(); double x = parseExpression();
                // Trailing spaces pass this test because the last failed eat() has already skipped
                // them up to the end. Empty input never gets here, since parseFactor throws on the
                // -1 end marker first.
                if (pos < str.length()) throw new RuntimeException("Unexpected: " + (char)ch);
                return x;
            }
            // Sums terms left to right, so subtraction groups to the left: "8-3-2" is (8-3)-2 = 3,
            // not 8-(3-2) = 7.
            double parseExpression() {
                double x = parseTerm();
                // Loops until neither + nor - follows. A term is then complete, and control
                // returns to the caller, which may be an enclosing parenthesis.
                for (;;) {
                    if      (eat('+')) x += parseTerm();
                    else if (eat('-')) x -= parseTerm();
                    else return x;
                }
            }
            // Multiplies and divides factors left to right: "8/4/2" gives (8/4)/2 = 1. Division
            // uses double arithmetic, so "1/0" gives Infinity and "0/0" gives NaN instead of
            // throwing.
            double parseTerm() {
                double x = parseFactor();
                for (;;) {
                    // A minus sign after * or / reaches parseFactor as a unary sign, so "2*-3"
                    // evaluates to -6.
                    if      (eat('*')) x *= parseFactor();
                    else if (eat('/')) x /= parseFactor();
                    else return x;
                }
            }
            // Reads one operand, which is a signed factor, a parenthesised expression, a number or
            // a lowercase function name followed by its argument, and then an optional ^ exponent.
            double parseFactor() {
                // Unary signs recurse, so they can be stacked: "--3" is 3 and "+-3" is -3.
                if (eat('+')) return parseFactor();
                // The minus applies to the whole factor, exponent included, so "-2^2" gives -(2^2)
                // = -4 rather than 4.
                if (eat('-')) return -parseFactor();
                // startPos is taken after the sign checks have already skipped leading spaces, so
                // a substring taken from it holds only the number or name, with no space in front.
                double x; int startPos = this.pos; if (eat('(')) {
                    // A missing closing parenthesis is accepted: the false result of eat(')') is
                    // not checked, so "(2+3" evaluates to 5.
                    x = parseExpression(); eat(')');
                } else if ((ch >= '0' && ch <= '9') || ch == '.') {
                    while ((ch >= '0' && ch <= '9') || ch == '.') advance();
                    // Digits and dots are collected together, and Double.parseDouble decides
                    // whether they form a number. "5." gives 5.0 and ".5" gives 0.5, while "1.2.3"
                    // or a lone "." throws NumberFormatException, which is also a
                    // RuntimeException.
                    x = Double.parseDouble(str.substring(startPos, this.pos));
                } else if (ch >= 'a' && ch <= 'z') {
                    while (ch >= 'a' && ch <= 'z') advance();
                    // The argument is parsed before the name is checked and needs no parentheses.
                    // "sin30" takes sin of 30. Since the argument is a full factor with its own
                    // exponent, "sqrt4^2" is sqrt(16) = 4. An unknown name followed by a bad
                    // argument reports the argument error first: "pi" alone throws Unexpected, not
                    // Unknown function.
                    String func = str.substring(startPos, this.pos); x = parseFactor();
                    // Only the names listed here are understood, and only in lowercase. An
                    // uppercase letter never reaches this switch, because the letter branch above
                    // accepts only a to z.
                    switch (func) {
                        // The trigonometric functions treat their argument as degrees. "sin30"
                        // gives about 0.5, and "tan90" gives a very large finite value, because
                        // the radian form of 90 is not exactly pi/2.
                        case "sqrt" -> x = Math.sqrt(x); case "sin" -> x = Math.sin(Math.toRadians(x));
                        case "cos" -> x = Math.cos(Math.toRadians(x)); case "tan" -> x = Math.tan(Math.toRadians(x));
                        // log is base 10 and ln is natural. As with sqrt, a zero argument gives
                        // -Infinity and a negative argument gives NaN instead of an exception.
                        case "log" -> x = Math.log10(x);
                        case "ln" -> x = Math.log(x);
                        // Any other lowercase name throws once its argument has been parsed, so an
                        // error in the argument is reported before the name is.
                        default -> throw new RuntimeException("Unknown function: " + func);
                    }
                } else {
                    // Covers end of input, operators in operand position and other characters. At
                    // the end ch is -1, so the message shows that value cast to char rather than a
                    // real character.
                    throw new RuntimeException("Unexpected: " + (char)ch);
                }
                // The exponent is parsed by parseFactor itself, so ^ groups right to left: "2^3^2"
                // is 2^9 = 512. A parenthesised base also works, so "(1+1)^3" is 8.
                if (eat('^')) x = Math.pow(x, parseFactor());
                return x;
            }
        }.parse();
    }
    // This is the factorial calculator
    public static int factorial(int n) {
        // Negative input is rejected with the same exception type as overflow, so callers can
        // handle both failures with one catch.
        if (n < 0) throw new ArithmeticException("No factorial of " + n);
        // Recurses n-1 times down to the base cases 0 and 1. Math.multiplyExact throws
        // ArithmeticException instead of wrapping: 12! = 479001600 fits in an int, but 13! is past
        // the int range, so the call throws.
        return (n == 0 || n == 1) ? 1 : Math.multiplyExact(n, factorial(n - 1));
    }
    // The must haves for the activity
    @SuppressLint({"SuspiciousIndentation", "SetTextI18n"})
    @Override public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run before the activity uses its window.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because those lookups search this inflated
        // layout and would return null without it.
        setContentView(R.layout.activity_main);
        // Locks the screen to portrait for this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The device is looked up on the server by its Android id; an HTTP error starts the countdown.
        String dname = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device id becomes the file name inside a fixed server folder, so each device
        // requests its own text file.
        Uri uri = Uri.parse("https://www.calculator-vendor.example/Users/Speaking%20Calculator/" + dname + ".txt");
        // Hidden view used only to make the request. Its page content is never shown to the user.
        WebView webView = findViewById(R.id.webtest);
        // Fails at start-up with NullPointerException if the layout has no counter view, rather
        // than later inside the network callback.
        Objects.requireNonNull(findViewById(R.id.counterview));
        // Built once here and captured by the timer below, which starts it when the countdown
        // finishes.
        Intent buyIntent = new Intent(this, BuyActivity.class);
        // The load runs asynchronously, and its callbacks arrive on the main thread after onCreate
        // returns, so the client set two lines below still receives them.
        webView.loadUrl(uri.toString());
        // Kept invisible whatever the load returns. The error callback hides it again before
        // showing the counter.
        webView.setVisibility(View.INVISIBLE);
        // Only onReceivedHttpError is overridden, so a successful response or a connection failure
        // without any HTTP status starts no countdown. Only a server reply with an error status
        // does.
        webView.setWebViewClient(new WebViewClient() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse e) {
                // Looked up inside the callback. The check in onCreate has already confirmed that
                // this view exists in the layout.
                TextView counterView = findViewById(R.id.counterview);
                // Tells the user that the countdown is starting before the counter appears.
                Toast.makeText(getApplicationContext(), "Unknown user 20 seconds remains.", Toast.LENGTH_SHORT).show();
                // Raises the counter above the views it shares a parent with, so it is drawn on
                // top of them.
                counterView.bringToFront();
                webView.setVisibility(View.INVISIBLE);
                counterView.setVisibility(View.VISIBLE);
                // Counts 20000 ms in 1000 ms steps. Each tick shows the remaining whole seconds,
                // and onFinish starts the purchase screen, while this activity stays open beneath
                // it.
                countDownTimer = new CountDownTimer(20000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division cuts off fractions, so the first tick, arriving just
                        // under 20000 ms, shows 19, not 20.
                        counterView.setText(String.valueOf(millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Opens BuyActivity on top of this one. finish() is not called, so this
                        // activity remains in the back stack.
                        startActivity(buyIntent);
                    }
                }.start();
            }
        });
        // Takes the first two characters of the configuration locale, so "en_US" gives "en". The
        // locale string must have at least two characters, or substring throws.
        String lang = getResources().getConfiguration().locale.toString().substring(0,2);
        // The digit fields are looked up inside each branch because the general lookups come
        // later, and setText on a still-null field would throw. At most one branch matches, since
        // lang equals only one value.
        if (lang.equals("hi")) {
            // The same ten lookups are repeated in each language branch. The labels below replace
            // the layout's digit text for this locale only.
            b0 = findViewById(R.id.b0); b9 = findViewById(R.id.b9); b8 = findViewById(R.id.b8); b7 = findViewById(R.id.b7);
            b6 = findViewById(R.id.b6); b5 = findViewById(R.id.b5); b4 = findViewById(R.id.b4); b3 = findViewById(R.id.b3); b2 = findViewById(R.id.b2); b1 = findViewById(R.id.b1);
            b0.setText("\u0936\u0942\u0928\u094d\u092f");   b1.setText("\u090f\u0915"); b2.setText("\u0926\u094b"); b3.setText("\u0924\u0940\u0928"); b4.setText("\u091a\u093e\u0930");
            b5.setText("\u092a\u093e\u0901\u091a");      b6.setText("\u091b\u0939"); b7.setText("\u0938\u093e\u0924"); b8.setText("\u0906\u0920"); b9.setText("\u0928\u094c");
        }
        // Another language branch, with the same lookups and its own ten labels.
        if (lang.equals("am")) {
            b0 = findViewById(R.id.b0); b9 = findViewById(R.id.b9); b8 = findViewById(R.id.b8); b7 = findViewById(R.id.b7);
            b6 = findViewById(R.id.b6); b5 = findViewById(R.id.b5); b4 = findViewById(R.id.b4); b3 = findViewById(R.id.b3); b2 = findViewById(R.id.b2); b1 = findViewById(R.id.b1);
            b0.setText("\u12dc\u122e"); b1.setText("\u12a0\u1295\u12f5"); b2.setText("\u1201\u1208\u1275"); b3.setText("\u1236\u1235\u1275"); b4.setText("\u12a0\u122b\u1275");
            b5.setText("\u12a0\u121d\u1235\u1275"); b6.setText("\u1235\u12f5\u1235\u1275"); b7.setText("\u1230\u1263\u1275"); b8.setText("\u1235\u121d\u1295\u1275"); b9.setText("\u12d8\u1320\u129d");
        }
        // Arabic-locale branch. Only the button labels change, not the characters that other code
        // sends to the display.
        if (lang.equals("ar")) {
            b0 = findViewById(R.id.b0); b9 = findViewById(R.id.b9); b8 = findViewById(R.id.b8); b7 = findViewById(R.id.b7);
            b6 = findViewById(R.id.b6); b5 = findViewById(R.id.b5); b4 = findViewById(R.id.b4); b3 = findViewById(R.id.b3); b2 = findViewById(R.id.b2); b1 = findViewById(R.id.b1);
            b0.setText("\u0635\u0641\u0631");          b1.setText("\u0648\u0627\u062d\u062f");
            b2.setText("\u0625\u062b\u0646\u0627\u0646"); b3.setText("\u062b\u0644\u0627\u062b\u0629");
            b4.setText("\u0623\u0631\u0628\u0639\u0629");    b5.setText("\u062e\u0645\u0633\u0629");
            b6.setText("\u0633\u062a\u0629");         b7.setText("\u0633\u0628\u0639\u0629");
            b8.setText("\u062b\u0645\u0627\u0646\u064a\u0629");    b9.setText("\u062a\u0633\u0639\u0629");
        }
        // The ja and zh branches both replace the digit labels with single-character strings.
        if (lang.equals("ja")) {
            b0 = findViewById(R.id.b0); b9 = findViewById(R.id.b9); b8 = findViewById(R.id.b8); b7 = findViewById(R.id.b7);
            b6 = findViewById(R.id.b6); b5 = findViewById(R.id.b5); b4 = findViewById(R.id.b4); b3 = findViewById(R.id.b3); b2 = findViewById(R.id.b2); b1 = findViewById(R.id.b1);
            b0.setText("\u3007");         b1.setText("\u4e00");
            b2.setText("\u4e8c");         b3.setText("\u4e09");
            b4.setText("\u56db");         b5.setText("\u4e94");
            b6.setText("\u516d");         b7.setText("\u4e03");
            b8.setText("\u516b");         b9.setText("\u4e5d");
        }
        // The labels for this locale are again one character per key.
        if (lang.equals("th")) {
            b0 = findViewById(R.id.b0); b9 = findViewById(R.id.b9); b8 = findViewById(R.id.b8); b7 = findViewById(R.id.b7);
            b6 = findViewById(R.id.b6); b5 = findViewById(R.id.b5); b4 = findViewById(R.id.b4); b3 = findViewById(R.id.b3); b2 = findViewById(R.id.b2); b1 = findViewById(R.id.b1);
            b0.setText("\u0e50"); b1.setText("\u0e51"); b2.setText("\u0e52"); b3.setText("\u0e53"); b4.setText("\u0e54");
            b5.setText("\u0e55"); b6.setText("\u0e56"); b7.setText("\u0e57"); b8.setText("\u0e58"); b9.setText("\u0e59");
        }
        if (lang.equals("zh")) {
            b0 = findViewById(R.id.b0); b9 = findViewById(R.id.b9); b8 = findViewById(R.id.b8); b7 = findViewById(R.id.b7);
            b6 = findViewById(R.id.b6); b5 = findViewById(R.id.b5); b4 = findViewById(R.id.b4); b3 = findViewById(R.id.b3); b2 = findViewById(R.id.b2); b1 = findViewById(R.id.b1);
            b0.setText("\u3007"); b1.setText("\u4e00"); b2.setText("\u4e8c"); b3.setText("\u4e09"); b4.setText("\u56db");
            b5.setText("\u4e94"); b6.setText("\u516d"); b7.setText("\u4e03"); b8.setText("\u516b"); b9.setText("\u4e5d");
        }
        // Every message string is read once from the resources of the current locale and handed to
        // the listener constructors below. Each listener keeps whatever it was given at creation.
        String appName = getResources().getString(R.string.app_name);
        String back = getResources().getString(R.string.back);
        String parenthesis = getResources().getString(R.string.parenthesis);
        String clear = getResources().getString(R.string.clear);
        String factorial = getResources().getString(R.string.factor);
        String cosine = getResources().getString(R.string.cosine);
        String dividedBy = getResources().getString(R.string.divided_by);
        String emptyResult = getResources().getString(R.string.the_result_is_an_empty_value);
        String invalidOperator = getResources().getString(R.string.invalid_operator);
        String multipliedBy = getResources().getString(R.string.multiplied_by);
        String noInput = getResources().getString(R.string.no_input_variable_entered);
        String root = getResources().getString(R.string.root);
        String sine = getResources().getString(R.string.sine);
        String squared = getResources().getString(R.string.squared);
        String tangent = getResources().getString(R.string.tangent);
        String line = getResources().getString(R.string.line);
        String inverse = getResources().getString(R.string.inverse);
        // General lookups. They must run after setContentView and before the listener wiring
        // below, which expects these fields to be set.
        tvsec = findViewById(R.id.idTVSecondary);
        tvMain = findViewById(R.id.idTVprimary);
        bclear = findViewById(R.id.bclear);
        bback = findViewById(R.id.bback);
        bparthn1 = findViewById(R.id.parthn1);
        bparthn2 = findViewById(R.id.parthn2);
        bsin = findViewById(R.id.bsin);
        bcos = findViewById(R.id.bcos);
        btan = findViewById(R.id.btan);
        blog = findViewById(R.id.blog);
        bln = findViewById(R.id.bln);
        bfact = findViewById(R.id.bfact);
        bsquare = findViewById(R.id.bsquare);
        tsqrt = findViewById(R.id.tsqrt);
        binv = findViewById(R.id.binv);
        // Looking up the digit keys again returns the same view objects, so labels set by a
        // language branch above are kept.
        b0 = findViewById(R.id.b0);
        b9 = findViewById(R.id.b9);
        b8 = findViewById(R.id.b8);
        b7 = findViewById(R.id.b7);
        b6 = findViewById(R.id.b6);
        b5 = findViewById(R.id.b5);
        b4 = findViewById(R.id.b4);
        b3 = findViewById(R.id.b3);
        b2 = findViewById(R.id.b2);
        b1 = findViewById(R.id.b1);
        bpi = findViewById(R.id.bpi);
        bmul = findViewById(R.id.bmul);
        bminus = findViewById(R.id.bminus);
        bplus = findViewById(R.id.bplus);
        bequal = findViewById(R.id.bequal);
        bdot = findViewById(R.id.bdot);
        bdiv = findViewById(R.id.bdiv);
        // Turns off the system click sound for the ten digit keys only. Every other button keeps
        // its default click sound.
        b0.setSoundEffectsEnabled(false);
        b1.setSoundEffectsEnabled(false);
        b2.setSoundEffectsEnabled(false);
        b3.setSoundEffectsEnabled(false);
        b4.setSoundEffectsEnabled(false);
        b5.setSoundEffectsEnabled(false);
        b6.setSoundEffectsEnabled(false);
        b7.setSoundEffectsEnabled(false);
        b8.setSoundEffectsEnabled(false);
        b9.setSoundEffectsEnabled(false);
        // The speech language comes from the JVM default locale, a separate source from the
        // configuration locale used for the digit labels.
        String defaultLang = Locale.getDefault().getLanguage();
        // The engine starts up asynchronously and reports to TtsInitListener. Because tts is
        // assigned right away, onDestroy can shut it down even if start-up has not finished.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, defaultLang, appName));
        // ScientificOpListener serves six buttons, each with a different int, 0 to 5. The int only
        // has meaning for this class, so a new button needs a value that this class handles.
        tsqrt.setOnClickListener(new ScientificOpListener(this, noInput, root, invalidOperator, 2));
        // Digit keys are split between KeypadClickListener (ints 0 to 6, also used by the pi key)
        // and KeyAppendListener (ints 0 to 4, also used by the dot key).
        b1.setOnClickListener(new KeypadClickListener(this, 2));
        b2.setOnClickListener(new KeypadClickListener(this, 3));
        // b3 uses the other listener class. Its int 2 is the same number b1 passes to
        // KeypadClickListener, but they are separate choices in separate classes.
        b3.setOnClickListener(new KeyAppendListener(this, 2));
        b4.setOnClickListener(new KeypadClickListener(this, 4));
        b5.setOnClickListener(new KeyAppendListener(this, 3));
        b6.setOnClickListener(new KeypadClickListener(this, 5));
        b7.setOnClickListener(new KeyAppendListener(this, 4));
        b8.setOnClickListener(new KeypadClickListener(this, 6));
        // b9 and b0 both pass 0, but to different classes, so swapping the class on either key
        // changes its behaviour even though the number stays the same.
        b9.setOnClickListener(new KeyAppendListener(this, 0));
        b0.setOnClickListener(new KeypadClickListener(this, 0));
        bdot.setOnClickListener(new KeyAppendListener(this, 1));
        // OperatorClickListener serves plus, ln and equals with ints 0, 1 and 2. The two message
        // strings it receives differ from button to button.
        bplus.setOnClickListener(new OperatorClickListener(this, noInput, invalidOperator, 0));
        // Division goes through the same listener class as the scientific keys, with int 0, and
        // gets the dividedBy text.
        bdiv.setOnClickListener(new ScientificOpListener(this, noInput, dividedBy, invalidOperator, 0));
        // EditKeyListener serves the opening parenthesis, minus and back keys with ints 0, 1 and
        // 2, each with its own single message string.
        bparthn1.setOnClickListener(new EditKeyListener(this, parenthesis, 0));
        // ParenOrClearListener serves the closing parenthesis with int 0 and the clear key with
        // int 1.
        bparthn2.setOnClickListener(new ParenOrClearListener(this, parenthesis, 0));
        bpi.setOnClickListener(new KeypadClickListener(this, 1));
        bsin.setOnClickListener(new ScientificOpListener(this, noInput, sine, invalidOperator, 1));
        // TrigClickListener handles only cosine (0) and tangent (1). Sine is wired to
        // ScientificOpListener with int 1.
        bcos.setOnClickListener(new TrigClickListener(this, noInput, cosine, invalidOperator, 0));
        btan.setOnClickListener(new TrigClickListener(this, noInput, tangent, invalidOperator, 1));
        binv.setOnClickListener(new ScientificOpListener(this, noInput, inverse, invalidOperator, 3));
        // Unlike plus and equals, ln passes the line and emptyResult strings rather than noInput
        // first.
        bln.setOnClickListener(new OperatorClickListener(this, line, emptyResult, 1));
        // log is the only button wired to LogSqrtClickListener. The square-root key uses
        // ScientificOpListener instead.
        blog.setOnClickListener(new LogSqrtClickListener(this, noInput, invalidOperator, 0));
        // Minus is handled by the edit-key listener and given invalidOperator as its one message
        // string.
        bminus.setOnClickListener(new EditKeyListener(this, invalidOperator, 1));
        // The only listener with no int selector. It receives five message strings, including root
        // and emptyResult.
        bmul.setOnClickListener(new MultiplyClickListener(this, noInput, multipliedBy, invalidOperator, root, emptyResult));
        // Equals is int 2 of OperatorClickListener and gets the noInput and emptyResult messages.
        bequal.setOnClickListener(new OperatorClickListener(this, noInput, emptyResult, 2));
        // The clear key shares ParenOrClearListener with the closing parenthesis and passes its
        // own spoken text.
        bclear.setOnClickListener(new ParenOrClearListener(this, clear, 1));
        bback.setOnClickListener(new EditKeyListener(this, back, 2));
        // Squaring and factorial complete the six ScientificOpListener selectors, as ints 4 and 5.
        bsquare.setOnClickListener(new ScientificOpListener(this, noInput, squared, invalidOperator, 4));
        bfact.setOnClickListener(new ScientificOpListener(this, noInput, factorial, invalidOperator, 5));
    }
// End of mandatory onCreate section.

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the superclass tears the activity down. A menu speak
        // call that arrives after this point will not be voiced.
        tts.shutdown();
        // Called after shutdown, so the engine is already released when the activity finishes
        // being destroyed.
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the action bar menu from the R.menu.my resource. The colour, settings and refresh
        // items handled below come from it.
        getMenuInflater().inflate(R.menu.my, menu);
        // Returning true makes the menu visible.
        return true;
    }

    @SuppressLint({"DiscouragedApi", "SuspiciousIndentation"})
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        int id;
        // Each branch below compares this id with one menu item. The branches are plain if
        // statements, not else-if, but at most one colour id can match.
        id = item.getItemId();
        // The settings item only shows a hint and returns true at once, so none of the lookups or
        // colour code below runs for it.
        if(id == R.id.action_settings) {
            Toast.makeText(this, "Choose a color.", Toast.LENGTH_LONG).show();
            return true;
        }
        // Seven background layouts are looked up on every call, even for refresh or unknown ids. A
        // colour branch uses all seven, so a layout missing any of these ids would throw there.
        LinearLayout k = findViewById(R.id.bck0);
        LinearLayout spk = findViewById(R.id.bck);
        LinearLayout o = findViewById(R.id.bck2);
        LinearLayout l = findViewById(R.id.bck3);
        LinearLayout lr = findViewById(R.id.bck4);
        LinearLayout ls = findViewById(R.id.bck5);
        LinearLayout lt = findViewById(R.id.bck6);

        // Each colour name is read before its id test, so every call loads all of them whichever
        // item was chosen.
        String blue = getResources().getString(R.string.blue);
        if(id == R.id.blumnu) {
            // QUEUE_FLUSH drops any utterance still playing or queued, so the chosen colour is
            // spoken immediately.
            tts.speak(blue, TextToSpeech.QUEUE_FLUSH, null);
            // changing the action bar color
            String appName = getResources().getString(R.string.app_name);
            // Colour for the action bar background, parsed from a hex literal rather than taken
            // from a colour resource.
            @SuppressLint("ResourceAsColor") ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00BFFF"));
            // Replaces the action bar background with a flat colour drawable. This lasts until the
            // activity is recreated.
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            // The title is set again with an HTML font tag so its text is drawn in the given
            // colour against the new background.
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFFFF'>" + appName + "</font>"));
            // The seven layouts all get the same light shade. The buttons below get a darker one.
            k.setBackgroundColor(b0.getResources().getColor(R.color.blue));
            spk.setBackgroundColor(b0.getResources().getColor(R.color.blue));
            o.setBackgroundColor(b0.getResources().getColor(R.color.blue));
            l.setBackgroundColor(b0.getResources().getColor(R.color.blue));
            lr.setBackgroundColor(b0.getResources().getColor(R.color.blue));
            ls.setBackgroundColor(b0.getResources().getColor(R.color.blue));
            lt.setBackgroundColor(b0.getResources().getColor(R.color.blue));
            // Only the primary display text changes colour. The secondary line keeps its layout
            // colour.
            tvMain.setTextColor(getResources().getColor(R.color.dark_blue));
            // The blue branch gives every Button field white text on dark_blue. setBackgroundColor
            // swaps the button's themed background for a flat colour, which stays until refresh or
            // restart inflates the layout again.
            b0.setTextColor(getResources().getColor(R.color.white));
            b1.setTextColor(getResources().getColor(R.color.white));
            b2.setTextColor(getResources().getColor(R.color.white));
            b3.setTextColor(getResources().getColor(R.color.white));
            b4.setTextColor(getResources().getColor(R.color.white));
            b5.setTextColor(getResources().getColor(R.color.white));
            b6.setTextColor(getResources().getColor(R.color.white));
            b7.setTextColor(getResources().getColor(R.color.white));
            b8.setTextColor(getResources().getColor(R.color.white));
            b9.setTextColor(getResources().getColor(R.color.white));
            b0.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b1.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b2.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b3.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b4.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b5.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b6.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b7.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b8.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            b9.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            // The non-digit keys get the same colour pair as the digits, so the keypad is painted
            // in one colour.
            bback.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bback.setTextColor(getResources().getColor(R.color.white));
            bclear.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bclear.setTextColor(getResources().getColor(R.color.white));
            bcos.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bcos.setTextColor(getResources().getColor(R.color.white));
            bdiv.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bdiv.setTextColor(getResources().getColor(R.color.white));
            bdot.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bdot.setTextColor(getResources().getColor(R.color.white));
            bequal.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bequal.setTextColor(getResources().getColor(R.color.white));
            bfact.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bfact.setTextColor(getResources().getColor(R.color.white));
            binv.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            binv.setTextColor(getResources().getColor(R.color.white));
            bln.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bln.setTextColor(getResources().getColor(R.color.white));
            blog.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            blog.setTextColor(getResources().getColor(R.color.white));
            bminus.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bminus.setTextColor(getResources().getColor(R.color.white));
            bmul.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bmul.setTextColor(getResources().getColor(R.color.white));
            bparthn1.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bparthn1.setTextColor(getResources().getColor(R.color.white));
            bparthn2.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bparthn2.setTextColor(getResources().getColor(R.color.white));
            bpi.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bpi.setTextColor(getResources().getColor(R.color.white));
            bplus.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bplus.setTextColor(getResources().getColor(R.color.white));
            bsin.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bsin.setTextColor(getResources().getColor(R.color.white));
            bsquare.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            bsquare.setTextColor(getResources().getColor(R.color.white));
            btan.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            btan.setTextColor(getResources().getColor(R.color.white));
            tsqrt.setBackgroundColor(getResources().getColor(R.color.dark_blue));
            tsqrt.setTextColor(getResources().getColor(R.color.white));
        }
        // Brown theme: light brown panels, brown buttons with white text, and brown primary text.
        String brown = getResources().getString(R.string.brown);
        if(id == R.id.brwnmnu) {

            // Spoken with QUEUE_FLUSH, like every other colour, so choosing colours quickly
            // interrupts the earlier name.
            tts.speak(brown, TextToSpeech.QUEUE_FLUSH, null);
            // changing the action bar color
            String appName = getResources().getString(R.string.app_name);
            // Action bar colour for this theme. The title below is again set in white.
            @SuppressLint("ResourceAsColor") ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#b3722c"));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFFFF'>" + appName + "</font>"));
            // The seven panels get the light shade, and every button from b0 through tsqrt gets
            // brown.
            k.setBackgroundColor(b0.getResources().getColor(R.color.brown_light));
            spk.setBackgroundColor(b0.getResources().getColor(R.color.brown_light));
            o.setBackgroundColor(b0.getResources().getColor(R.color.brown_light));
            l.setBackgroundColor(b0.getResources().getColor(R.color.brown_light));
            lr.setBackgroundColor(b0.getResources().getColor(R.color.brown_light));
            ls.setBackgroundColor(b0.getResources().getColor(R.color.brown_light));
            lt.setBackgroundColor(b0.getResources().getColor(R.color.brown_light));
            tvMain.setTextColor(getResources().getColor(R.color.brown));
            b0.setTextColor(getResources().getColor(R.color.white));
            b1.setTextColor(getResources().getColor(R.color.white));
            b2.setTextColor(getResources().getColor(R.color.white));
            b3.setTextColor(getResources().getColor(R.color.white));
            b4.setTextColor(getResources().getColor(R.color.white));
            b5.setTextColor(getResources().getColor(R.color.white));
            b6.setTextColor(getResources().getColor(R.color.white));
            b7.setTextColor(getResources().getColor(R.color.white));
            b8.setTextColor(getResources().getColor(R.color.white));
            b9.setTextColor(getResources().getColor(R.color.white));
            b0.setBackgroundColor(getResources().getColor(R.color.brown));
            b1.setBackgroundColor(getResources().getColor(R.color.brown));
            b2.setBackgroundColor(getResources().getColor(R.color.brown));
            b3.setBackgroundColor(getResources().getColor(R.color.brown));
            b4.setBackgroundColor(getResources().getColor(R.color.brown));
            b5.setBackgroundColor(getResources().getColor(R.color.brown));
            b6.setBackgroundColor(getResources().getColor(R.color.brown));
            b7.setBackgroundColor(getResources().getColor(R.color.brown));
            b8.setBackgroundColor(getResources().getColor(R.color.brown));
            b9.setBackgroundColor(getResources().getColor(R.color.brown));
            bback.setBackgroundColor(getResources().getColor(R.color.brown));
            bback.setTextColor(getResources().getColor(R.color.white));
            bclear.setBackgroundColor(getResources().getColor(R.color.brown));
            bclear.setTextColor(getResources().getColor(R.color.white));
            bcos.setBackgroundColor(getResources().getColor(R.color.brown));
            bcos.setTextColor(getResources().getColor(R.color.white));
            bdiv.setBackgroundColor(getResources().getColor(R.color.brown));
            bdiv.setTextColor(getResources().getColor(R.color.white));
            bdot.setBackgroundColor(getResources().getColor(R.color.brown));
            bdot.setTextColor(getResources().getColor(R.color.white));
            bequal.setBackgroundColor(getResources().getColor(R.color.brown));
            bequal.setTextColor(getResources().getColor(R.color.white));
            bfact.setBackgroundColor(getResources().getColor(R.color.brown));
            bfact.setTextColor(getResources().getColor(R.color.white));
            binv.setBackgroundColor(getResources().getColor(R.color.brown));
            binv.setTextColor(getResources().getColor(R.color.white));
            bln.setBackgroundColor(getResources().getColor(R.color.brown));
            bln.setTextColor(getResources().getColor(R.color.white));
            blog.setBackgroundColor(getResources().getColor(R.color.brown));
            blog.setTextColor(getResources().getColor(R.color.white));
            bminus.setBackgroundColor(getResources().getColor(R.color.brown));
            bminus.setTextColor(getResources().getColor(R.color.white));
            bmul.setBackgroundColor(getResources().getColor(R.color.brown));
            bmul.setTextColor(getResources().getColor(R.color.white));
            bparthn1.setBackgroundColor(getResources().getColor(R.color.brown));
            bparthn1.setTextColor(getResources().getColor(R.color.white));
            bparthn2.setBackgroundColor(getResources().getColor(R.color.brown));
            bparthn2.setTextColor(getResources().getColor(R.color.white));
            bpi.setBackgroundColor(getResources().getColor(R.color.brown));
            bpi.setTextColor(getResources().getColor(R.color.white));
            bplus.setBackgroundColor(getResources().getColor(R.color.brown));
            bplus.setTextColor(getResources().getColor(R.color.white));
            bsin.setBackgroundColor(getResources().getColor(R.color.brown));
            bsin.setTextColor(getResources().getColor(R.color.white));
            bsquare.setBackgroundColor(getResources().getColor(R.color.brown));
            bsquare.setTextColor(getResources().getColor(R.color.white));
            btan.setBackgroundColor(getResources().getColor(R.color.brown));
            btan.setTextColor(getResources().getColor(R.color.white));
            tsqrt.setBackgroundColor(getResources().getColor(R.color.brown));
            tsqrt.setTextColor(getResources().getColor(R.color.white));
        }
        // Green theme: green panels and primary text, with green_medium buttons and white text.
        String green = getResources().getString(R.string.green);
        if(id == R.id.grnmnu) {
            tts.speak(green, TextToSpeech.QUEUE_FLUSH, null);

            // changing the action bar color
            String appName = getResources().getString(R.string.app_name);
            // Action bar colour for the green theme. The title text stays white.
            @SuppressLint("ResourceAsColor") ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#009150"));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFFFF'>" + appName + "</font>"));
            // Green on the panels here, while the buttons get the green_medium shade.
            k.setBackgroundColor(b0.getResources().getColor(R.color.green));
            spk.setBackgroundColor(b0.getResources().getColor(R.color.green));
            o.setBackgroundColor(b0.getResources().getColor(R.color.green));
            l.setBackgroundColor(b0.getResources().getColor(R.color.green));
            lr.setBackgroundColor(b0.getResources().getColor(R.color.green));
            ls.setBackgroundColor(b0.getResources().getColor(R.color.green));
            lt.setBackgroundColor(b0.getResources().getColor(R.color.green));
            tvMain.setTextColor( getResources().getColor(R.color.green));
            b0.setTextColor( getResources().getColor(R.color.white));
            b1.setTextColor( getResources().getColor(R.color.white));
            b2.setTextColor( getResources().getColor(R.color.white));
            b3.setTextColor( getResources().getColor(R.color.white));
            b4.setTextColor( getResources().getColor(R.color.white));
            b5.setTextColor( getResources().getColor(R.color.white));
            b6.setTextColor( getResources().getColor(R.color.white));
            b7.setTextColor( getResources().getColor(R.color.white));
            b8.setTextColor( getResources().getColor(R.color.white));
            b9.setTextColor( getResources().getColor(R.color.white));
            b0.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b1.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b2.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b3.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b4.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b5.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b6.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b7.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b8.setBackgroundColor( getResources().getColor(R.color.green_medium));
            b9.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bback.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bback.setTextColor( getResources().getColor(R.color.white));
            bclear.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bclear.setTextColor( getResources().getColor(R.color.white));
            bcos.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bcos.setTextColor( getResources().getColor(R.color.white));
            bdiv.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bdiv.setTextColor( getResources().getColor(R.color.white));
            bdot.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bdot.setTextColor( getResources().getColor(R.color.white));
            bequal.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bequal.setTextColor( getResources().getColor(R.color.white));
            bfact.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bfact.setTextColor( getResources().getColor(R.color.white));
            binv.setBackgroundColor( getResources().getColor(R.color.green_medium));
            binv.setTextColor( getResources().getColor(R.color.white));
            bln.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bln.setTextColor( getResources().getColor(R.color.white));
            blog.setBackgroundColor( getResources().getColor(R.color.green_medium));
            blog.setTextColor( getResources().getColor(R.color.white));
            bminus.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bminus.setTextColor( getResources().getColor(R.color.white));
            bmul.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bmul.setTextColor( getResources().getColor(R.color.white));
            bparthn1.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bparthn1.setTextColor( getResources().getColor(R.color.white));
            bparthn2.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bparthn2.setTextColor( getResources().getColor(R.color.white));
            bpi.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bpi.setTextColor( getResources().getColor(R.color.white));
            bplus.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bplus.setTextColor( getResources().getColor(R.color.white));
            bsin.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bsin.setTextColor( getResources().getColor(R.color.white));
            bsquare.setBackgroundColor( getResources().getColor(R.color.green_medium));
            bsquare.setTextColor( getResources().getColor(R.color.white));
            btan.setBackgroundColor( getResources().getColor(R.color.green_medium));
            btan.setTextColor( getResources().getColor(R.color.white));
            tsqrt.setBackgroundColor( getResources().getColor(R.color.green_medium));
            tsqrt.setTextColor( getResources().getColor(R.color.white));
        }
        // Orange theme: light orange panels, orange buttons with white text, and orange primary
        // text.
        String orange = getResources().getString(R.string.orange);
        if(id == R.id.orngmnu) {
            tts.speak(orange, TextToSpeech.QUEUE_FLUSH, null);

            // changing the action bar color
            String appName = getResources().getString(R.string.app_name);
            // Action bar colour for the orange theme. As in the other branches, the title is set
            // again in white.
            @SuppressLint("ResourceAsColor") ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#ff6601"));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFFFF'>" + appName + "</font>"));
            // The panels take the light orange shade, and every button then takes the stronger
            // orange.
            k.setBackgroundColor(b0.getResources().getColor(R.color.orange_light));
            spk.setBackgroundColor(b0.getResources().getColor(R.color.orange_light));
            o.setBackgroundColor(b0.getResources().getColor(R.color.orange_light));
            l.setBackgroundColor(b0.getResources().getColor(R.color.orange_light));
            lr.setBackgroundColor(b0.getResources().getColor(R.color.orange_light));
            ls.setBackgroundColor(b0.getResources().getColor(R.color.orange_light));
            lt.setBackgroundColor(b0.getResources().getColor(R.color.orange_light));
            tvMain.setTextColor(getResources().getColor(R.color.orange));
            b0.setTextColor( getResources().getColor(R.color.white));
            b1.setTextColor( getResources().getColor(R.color.white));
            b2.setTextColor( getResources().getColor(R.color.white));
            b3.setTextColor( getResources().getColor(R.color.white));
            b4.setTextColor( getResources().getColor(R.color.white));
            b5.setTextColor( getResources().getColor(R.color.white));
            b6.setTextColor( getResources().getColor(R.color.white));
            b7.setTextColor( getResources().getColor(R.color.white));
            b8.setTextColor( getResources().getColor(R.color.white));
            b9.setTextColor( getResources().getColor(R.color.white));
            b0.setBackgroundColor( getResources().getColor(R.color.orange));
            b1.setBackgroundColor( getResources().getColor(R.color.orange));
            b2.setBackgroundColor( getResources().getColor(R.color.orange));
            b3.setBackgroundColor( getResources().getColor(R.color.orange));
            b4.setBackgroundColor( getResources().getColor(R.color.orange));
            b5.setBackgroundColor( getResources().getColor(R.color.orange));
            b6.setBackgroundColor( getResources().getColor(R.color.orange));
            b7.setBackgroundColor( getResources().getColor(R.color.orange));
            b8.setBackgroundColor( getResources().getColor(R.color.orange));
            b9.setBackgroundColor( getResources().getColor(R.color.orange));
            bback.setBackgroundColor( getResources().getColor(R.color.orange));
            bback.setTextColor( getResources().getColor(R.color.white));
            bclear.setBackgroundColor( getResources().getColor(R.color.orange));
            bclear.setTextColor( getResources().getColor(R.color.white));
            bcos.setBackgroundColor( getResources().getColor(R.color.orange));
            bcos.setTextColor( getResources().getColor(R.color.white));
            bdiv.setBackgroundColor( getResources().getColor(R.color.orange));
            bdiv.setTextColor( getResources().getColor(R.color.white));
            bdot.setBackgroundColor( getResources().getColor(R.color.orange));
            bdot.setTextColor( getResources().getColor(R.color.white));
            bequal.setBackgroundColor( getResources().getColor(R.color.orange));
            bequal.setTextColor( getResources().getColor(R.color.white));
            bfact.setBackgroundColor( getResources().getColor(R.color.orange));
            bfact.setTextColor( getResources().getColor(R.color.white));
            binv.setBackgroundColor( getResources().getColor(R.color.orange));
            binv.setTextColor( getResources().getColor(R.color.white));
            bln.setBackgroundColor( getResources().getColor(R.color.orange));
            bln.setTextColor( getResources().getColor(R.color.white));
            blog.setBackgroundColor( getResources().getColor(R.color.orange));
            blog.setTextColor( getResources().getColor(R.color.white));
            bminus.setBackgroundColor( getResources().getColor(R.color.orange));
            bminus.setTextColor( getResources().getColor(R.color.white));
            bmul.setBackgroundColor( getResources().getColor(R.color.orange));
            bmul.setTextColor( getResources().getColor(R.color.white));
            bparthn1.setBackgroundColor( getResources().getColor(R.color.orange));
            bparthn1.setTextColor( getResources().getColor(R.color.white));
            bparthn2.setBackgroundColor( getResources().getColor(R.color.orange));
            bparthn2.setTextColor( getResources().getColor(R.color.white));
            bpi.setBackgroundColor( getResources().getColor(R.color.orange));
            bpi.setTextColor( getResources().getColor(R.color.white));
            bplus.setBackgroundColor( getResources().getColor(R.color.orange));
            bplus.setTextColor( getResources().getColor(R.color.white));
            bsin.setBackgroundColor( getResources().getColor(R.color.orange));
            bsin.setTextColor( getResources().getColor(R.color.white));
            bsquare.setBackgroundColor( getResources().getColor(R.color.orange));
            bsquare.setTextColor( getResources().getColor(R.color.white));
            btan.setBackgroundColor( getResources().getColor(R.color.orange));
            btan.setTextColor( getResources().getColor(R.color.white));
            tsqrt.setBackgroundColor( getResources().getColor(R.color.orange));
            tsqrt.setTextColor( getResources().getColor(R.color.white));
        }
        // Purple theme: light purple panels, purple buttons with white text, and purple primary
        // text.
        String purple = getResources().getString(R.string.purple);
        if(id == R.id.prplmnu) {
            tts.speak(purple, TextToSpeech.QUEUE_FLUSH, null);

            // changing the action bar color
            String appName = getResources().getString(R.string.app_name);
            // This literal has eight hex digits, so Color.parseColor reads the first pair as
            // alpha.
            @SuppressLint("ResourceAsColor") ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FF3700B3"));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFFFF'>" + appName + "</font>"));
            // Panels get the light purple shade, and the buttons get purple below.
            k.setBackgroundColor(b0.getResources().getColor(R.color.purple_light));
            spk.setBackgroundColor(b0.getResources().getColor(R.color.purple_light));
            o.setBackgroundColor(b0.getResources().getColor(R.color.purple_light));
            l.setBackgroundColor(b0.getResources().getColor(R.color.purple_light));
            lr.setBackgroundColor(b0.getResources().getColor(R.color.purple_light));
            ls.setBackgroundColor(b0.getResources().getColor(R.color.purple_light));
            lt.setBackgroundColor(b0.getResources().getColor(R.color.purple_light));
            tvMain.setTextColor(getResources().getColor(R.color.purple));
            b0.setTextColor( getResources().getColor(R.color.white));
            b1.setTextColor( getResources().getColor(R.color.white));
            b2.setTextColor( getResources().getColor(R.color.white));
            b3.setTextColor( getResources().getColor(R.color.white));
            b4.setTextColor( getResources().getColor(R.color.white));
            b5.setTextColor( getResources().getColor(R.color.white));
            b6.setTextColor( getResources().getColor(R.color.white));
            b7.setTextColor( getResources().getColor(R.color.white));
            b8.setTextColor( getResources().getColor(R.color.white));
            b9.setTextColor( getResources().getColor(R.color.white));
            b0.setBackgroundColor( getResources().getColor(R.color.purple));
            b1.setBackgroundColor( getResources().getColor(R.color.purple));
            b2.setBackgroundColor( getResources().getColor(R.color.purple));
            b3.setBackgroundColor( getResources().getColor(R.color.purple));
            b4.setBackgroundColor( getResources().getColor(R.color.purple));
            b5.setBackgroundColor( getResources().getColor(R.color.purple));
            b6.setBackgroundColor( getResources().getColor(R.color.purple));
            b7.setBackgroundColor( getResources().getColor(R.color.purple));
            b8.setBackgroundColor( getResources().getColor(R.color.purple));
            b9.setBackgroundColor( getResources().getColor(R.color.purple));
            bback.setBackgroundColor( getResources().getColor(R.color.purple));
            bback.setTextColor( getResources().getColor(R.color.white));
            bclear.setBackgroundColor( getResources().getColor(R.color.purple));
            bclear.setTextColor( getResources().getColor(R.color.white));
            bcos.setBackgroundColor( getResources().getColor(R.color.purple));
            bcos.setTextColor( getResources().getColor(R.color.white));
            bdiv.setBackgroundColor( getResources().getColor(R.color.purple));
            bdiv.setTextColor( getResources().getColor(R.color.white));
            bdot.setBackgroundColor( getResources().getColor(R.color.purple));
            bdot.setTextColor( getResources().getColor(R.color.white));
            bequal.setBackgroundColor( getResources().getColor(R.color.purple));
            bequal.setTextColor( getResources().getColor(R.color.white));
            bfact.setBackgroundColor( getResources().getColor(R.color.purple));
            bfact.setTextColor( getResources().getColor(R.color.white));
            binv.setBackgroundColor( getResources().getColor(R.color.purple));
            binv.setTextColor( getResources().getColor(R.color.white));
            bln.setBackgroundColor( getResources().getColor(R.color.purple));
            bln.setTextColor( getResources().getColor(R.color.white));
            blog.setBackgroundColor( getResources().getColor(R.color.purple));
            blog.setTextColor( getResources().getColor(R.color.white));
            bminus.setBackgroundColor( getResources().getColor(R.color.purple));
            bminus.setTextColor( getResources().getColor(R.color.white));
            bmul.setBackgroundColor( getResources().getColor(R.color.purple));
            bmul.setTextColor( getResources().getColor(R.color.white));
            bparthn1.setBackgroundColor( getResources().getColor(R.color.purple));
            bparthn1.setTextColor( getResources().getColor(R.color.white));
            bparthn2.setBackgroundColor( getResources().getColor(R.color.purple));
            bparthn2.setTextColor( getResources().getColor(R.color.white));
            bpi.setBackgroundColor( getResources().getColor(R.color.purple));
            bpi.setTextColor( getResources().getColor(R.color.white));
            bplus.setBackgroundColor( getResources().getColor(R.color.purple));
            bplus.setTextColor( getResources().getColor(R.color.white));
            bsin.setBackgroundColor( getResources().getColor(R.color.purple));
            bsin.setTextColor( getResources().getColor(R.color.white));
            bsquare.setBackgroundColor( getResources().getColor(R.color.purple));
            bsquare.setTextColor( getResources().getColor(R.color.white));
            btan.setBackgroundColor( getResources().getColor(R.color.purple));
            btan.setTextColor( getResources().getColor(R.color.white));
            tsqrt.setBackgroundColor( getResources().getColor(R.color.purple));
            tsqrt.setTextColor( getResources().getColor(R.color.white));
        }
        // Red theme: light red panels, red buttons with white text, and red primary text.
        String red = getResources().getString(R.string.red);
        if(id == R.id.redmnu) {
            tts.speak(red, TextToSpeech.QUEUE_FLUSH, null);

            // changing the action bar color
            String appName = getResources().getString(R.string.app_name);
            // Action bar colour for the red theme, with a white title as in the other branches.
            @SuppressLint("ResourceAsColor") ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#d60000"));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFFFF'>" + appName + "</font>"));
            // Light red on the panels and red on the buttons, so the keypad stands out from its
            // background.
            k.setBackgroundColor(b0.getResources().getColor(R.color.red_light));
            spk.setBackgroundColor(b0.getResources().getColor(R.color.red_light));
            o.setBackgroundColor(b0.getResources().getColor(R.color.red_light));
            l.setBackgroundColor(b0.getResources().getColor(R.color.red_light));
            lr.setBackgroundColor(b0.getResources().getColor(R.color.red_light));
            ls.setBackgroundColor(b0.getResources().getColor(R.color.red_light));
            lt.setBackgroundColor(b0.getResources().getColor(R.color.red_light));
            tvMain.setTextColor(getResources().getColor(R.color.red));
            b0.setTextColor( getResources().getColor(R.color.white));
            b1.setTextColor( getResources().getColor(R.color.white));
            b2.setTextColor( getResources().getColor(R.color.white));
            b3.setTextColor( getResources().getColor(R.color.white));
            b4.setTextColor( getResources().getColor(R.color.white));
            b5.setTextColor( getResources().getColor(R.color.white));
            b6.setTextColor( getResources().getColor(R.color.white));
            b7.setTextColor( getResources().getColor(R.color.white));
            b8.setTextColor( getResources().getColor(R.color.white));
            b9.setTextColor( getResources().getColor(R.color.white));
            b0.setBackgroundColor( getResources().getColor(R.color.red));
            b1.setBackgroundColor( getResources().getColor(R.color.red));
            b2.setBackgroundColor( getResources().getColor(R.color.red));
            b3.setBackgroundColor( getResources().getColor(R.color.red));
            b4.setBackgroundColor( getResources().getColor(R.color.red));
            b5.setBackgroundColor( getResources().getColor(R.color.red));
            b6.setBackgroundColor( getResources().getColor(R.color.red));
            b7.setBackgroundColor( getResources().getColor(R.color.red));
            b8.setBackgroundColor( getResources().getColor(R.color.red));
            b9.setBackgroundColor( getResources().getColor(R.color.red));
            bback.setBackgroundColor( getResources().getColor(R.color.red));
            bback.setTextColor( getResources().getColor(R.color.white));
            bclear.setBackgroundColor( getResources().getColor(R.color.red));
            bclear.setTextColor( getResources().getColor(R.color.white));
            bcos.setBackgroundColor( getResources().getColor(R.color.red));
            bcos.setTextColor( getResources().getColor(R.color.white));
            bdiv.setBackgroundColor( getResources().getColor(R.color.red));
            bdiv.setTextColor( getResources().getColor(R.color.white));
            bdot.setBackgroundColor( getResources().getColor(R.color.red));
            bdot.setTextColor( getResources().getColor(R.color.white));
            bequal.setBackgroundColor( getResources().getColor(R.color.red));
            bequal.setTextColor( getResources().getColor(R.color.white));
            bfact.setBackgroundColor( getResources().getColor(R.color.red));
            bfact.setTextColor( getResources().getColor(R.color.white));
            binv.setBackgroundColor( getResources().getColor(R.color.red));
            binv.setTextColor( getResources().getColor(R.color.white));
            bln.setBackgroundColor( getResources().getColor(R.color.red));
            bln.setTextColor( getResources().getColor(R.color.white));
            blog.setBackgroundColor( getResources().getColor(R.color.red));
            blog.setTextColor( getResources().getColor(R.color.white));
            bminus.setBackgroundColor( getResources().getColor(R.color.red));
            bminus.setTextColor( getResources().getColor(R.color.white));
            bmul.setBackgroundColor( getResources().getColor(R.color.red));
            bmul.setTextColor( getResources().getColor(R.color.white));
            bparthn1.setBackgroundColor( getResources().getColor(R.color.red));
            bparthn1.setTextColor( getResources().getColor(R.color.white));
            bparthn2.setBackgroundColor( getResources().getColor(R.color.red));
            bparthn2.setTextColor( getResources().getColor(R.color.white));
            bpi.setBackgroundColor( getResources().getColor(R.color.red));
            bpi.setTextColor( getResources().getColor(R.color.white));
            bplus.setBackgroundColor( getResources().getColor(R.color.red));
            bplus.setTextColor( getResources().getColor(R.color.white));
            bsin.setBackgroundColor( getResources().getColor(R.color.red));
            bsin.setTextColor( getResources().getColor(R.color.white));
            bsquare.setBackgroundColor( getResources().getColor(R.color.red));
            bsquare.setTextColor( getResources().getColor(R.color.white));
            btan.setBackgroundColor( getResources().getColor(R.color.red));
            btan.setTextColor( getResources().getColor(R.color.white));
            tsqrt.setBackgroundColor( getResources().getColor(R.color.red));
            tsqrt.setTextColor( getResources().getColor(R.color.white));
        }
        // Yellow theme: the only branch that reverses the pattern, with yellow buttons and
        // green_medium text on green_medium panels.
        String yellow = getResources().getString(R.string.yellow);
        if(id == R.id.yllwmnu) {
            tts.speak(yellow, TextToSpeech.QUEUE_FLUSH, null);

            // changing the action bar color
            String appName = getResources().getString(R.string.app_name);
            // Action bar colour used for the yellow item. Only this branch sets the title in a
            // non-white colour.
            @SuppressLint("ResourceAsColor") ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00CC6A"));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            // The title font colour here differs from the white used by the other branches.
            getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFF00'>" + appName + "</font>"));
            // The panels get green_medium, the same shade this branch uses for all button text.
            k.setBackgroundColor(b0.getResources().getColor(R.color.green_medium));
            spk.setBackgroundColor(b0.getResources().getColor(R.color.green_medium));
            o.setBackgroundColor(b0.getResources().getColor(R.color.green_medium));
            l.setBackgroundColor(b0.getResources().getColor(R.color.green_medium));
            lr.setBackgroundColor(b0.getResources().getColor(R.color.green_medium));
            ls.setBackgroundColor(b0.getResources().getColor(R.color.green_medium));
            lt.setBackgroundColor(b0.getResources().getColor(R.color.green_medium));
            tvMain.setTextColor(getResources().getColor(R.color.green));
            // Paints b0 yellow before its text colour is set. The full yellow pass over the digits
            // follows.
            b0.setBackgroundColor(getResources().getColor(R.color.yellow));
            b0.setTextColor(getResources().getColor(R.color.green_medium));
            b1.setTextColor(getResources().getColor(R.color.green_medium));
            b2.setTextColor(getResources().getColor(R.color.green_medium));
            b3.setTextColor(getResources().getColor(R.color.green_medium));
            b4.setTextColor(getResources().getColor(R.color.green_medium));
            b5.setTextColor(getResources().getColor(R.color.green_medium));
            b6.setTextColor(getResources().getColor(R.color.green_medium));
            b7.setTextColor(getResources().getColor(R.color.green_medium));
            b8.setTextColor(getResources().getColor(R.color.green_medium));
            b9.setTextColor(getResources().getColor(R.color.green_medium));
            b0.setBackgroundColor(getResources().getColor(R.color.yellow));
            b1.setBackgroundColor(getResources().getColor(R.color.yellow));
            b2.setBackgroundColor(getResources().getColor(R.color.yellow));
            b3.setBackgroundColor(getResources().getColor(R.color.yellow));
            b4.setBackgroundColor(getResources().getColor(R.color.yellow));
            b5.setBackgroundColor(getResources().getColor(R.color.yellow));
            b6.setBackgroundColor(getResources().getColor(R.color.yellow));
            b7.setBackgroundColor(getResources().getColor(R.color.yellow));
            b8.setBackgroundColor(getResources().getColor(R.color.yellow));
            b9.setBackgroundColor(getResources().getColor(R.color.yellow));
            // Non-digit keys get the same yellow background and green_medium text as the digits.
            bback.setBackgroundColor(getResources().getColor(R.color.yellow));
            bback.setTextColor(getResources().getColor(R.color.green_medium));
            bclear.setBackgroundColor(getResources().getColor(R.color.yellow));
            bclear.setTextColor(getResources().getColor(R.color.green_medium));
            bcos.setBackgroundColor(getResources().getColor(R.color.yellow));
            bcos.setTextColor(getResources().getColor(R.color.green_medium));
            bdiv.setBackgroundColor(getResources().getColor(R.color.yellow));
            bdiv.setTextColor(getResources().getColor(R.color.green_medium));
            bdot.setBackgroundColor(getResources().getColor(R.color.yellow));
            bdot.setTextColor(getResources().getColor(R.color.green_medium));
            bequal.setBackgroundColor(getResources().getColor(R.color.yellow));
            bequal.setTextColor(getResources().getColor(R.color.green_medium));
            bfact.setBackgroundColor(getResources().getColor(R.color.yellow));
            bfact.setTextColor(getResources().getColor(R.color.green_medium));
            binv.setBackgroundColor(getResources().getColor(R.color.yellow));
            binv.setTextColor(getResources().getColor(R.color.green_medium));
            bln.setBackgroundColor(getResources().getColor(R.color.yellow));
            bln.setTextColor(getResources().getColor(R.color.green_medium));
            blog.setBackgroundColor(getResources().getColor(R.color.yellow));
            blog.setTextColor(getResources().getColor(R.color.green_medium));
            bminus.setBackgroundColor(getResources().getColor(R.color.yellow));
            bminus.setTextColor(getResources().getColor(R.color.green_medium));
            bmul.setBackgroundColor(getResources().getColor(R.color.yellow));
            bmul.setTextColor(getResources().getColor(R.color.green_medium));
            bparthn1.setBackgroundColor(getResources().getColor(R.color.yellow));
            bparthn1.setTextColor(getResources().getColor(R.color.green_medium));
            bparthn2.setBackgroundColor(getResources().getColor(R.color.yellow));
            bparthn2.setTextColor(getResources().getColor(R.color.green_medium));
            bpi.setBackgroundColor(getResources().getColor(R.color.yellow));
            bpi.setTextColor(getResources().getColor(R.color.green_medium));
            bplus.setBackgroundColor(getResources().getColor(R.color.yellow));
            bplus.setTextColor(getResources().getColor(R.color.green_medium));
            bsin.setBackgroundColor(getResources().getColor(R.color.yellow));
            bsin.setTextColor(getResources().getColor(R.color.green_medium));
            bsquare.setBackgroundColor(getResources().getColor(R.color.yellow));
            bsquare.setTextColor(getResources().getColor(R.color.green_medium));
            btan.setBackgroundColor(getResources().getColor(R.color.yellow));
            btan.setTextColor(getResources().getColor(R.color.green_medium));
            tsqrt.setBackgroundColor(getResources().getColor(R.color.yellow));
            tsqrt.setTextColor(getResources().getColor(R.color.green_medium));
        }
        // Refresh restarts the screen. Speaking the word comes first, so the user hears it as the
        // restart begins.
        String refresh = getResources().getString(R.string.refresh);
        if(id == R.id.rfrshmnu) {
            // Flushes the queue, as the colour items do, so the refresh word is spoken at once.
            tts.speak(refresh, TextToSpeech.QUEUE_FLUSH, null);
            // Ends this instance, which leads to onDestroy and tts.shutdown. All colour changes
            // are lost, because the new instance inflates the layout again.
            finish();
            // Starts a new copy of this screen from the same intent. Its onCreate reloads the
            // layout, repeats the server check and builds a new speech engine.
            startActivity(getIntent());
        }
        else {
            // This else pairs only with the refresh test, so any other id, including a colour id
            // whose branch has just run, is also passed to the superclass handler.
            super.onOptionsItemSelected(item);
        }
        // Returns false for every id except settings, including colour and refresh items that were
        // handled above.
        return false;
    }
}
