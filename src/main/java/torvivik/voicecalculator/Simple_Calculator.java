/*
 * Keypad calculator that builds an expression on the textview screen, evaluates it with exp4j when
 * "=" is pressed and shows the answer in txt_Answer. Each valid evaluation appends "expression =
 * answer" to the shared Utilities.Calculations list. It then writes the whole list to TinyDB under
 * "Calculation", the key History reads. onActivityResult also accepts speech results from
 * promptSpeechInput, turns spoken words into symbols with chained replacements and sends the text
 * through the same solve. Each key press first plays the anim_alpha animation on the pressed view.
 */
package torvivik.voicecalculator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import torvivik.voicecalculator.Utils.Utilities;

import java.util.ArrayList;
import java.util.Locale;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class Simple_Calculator extends AppCompatActivity implements View.OnClickListener {

    Button btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_7,btn_8,btn_9,btn_0,btn_ac,btn_point;
    ImageView imgbtn_minus,imgbtn_add,imgbtn_divide,imgbtn_multiply,
            imgbtn_modulo,imgbtn_equalsto,imgbtn_delete;

    /**
     * Request code that onActivityResult matches to recognise a speech result.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    TextView textview;
    TextView txt_Answer;
    /**
     * Kept for the activity's lifetime; solve writes the history through it after each valid
     * result.
     */
    TinyDB tinydb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple__calculator);
        tinydb=new TinyDB(getApplicationContext());
        // Loaded before any evaluation because solve writes the whole list back, so starting from
        // the stored entries keeps the older history.
        Utilities.Calculations = tinydb.getListString("Calculation");

        //operators
        imgbtn_minus=(ImageView)findViewById(R.id.imgbtn_minus);
        imgbtn_add=(ImageView)findViewById(R.id.imgbtn_add);
        imgbtn_multiply=(ImageView)findViewById(R.id.imgbtn_multiply);
        imgbtn_modulo=(ImageView)findViewById(R.id.imgbtn_modulo);
        imgbtn_delete=(ImageView)findViewById(R.id.imgbtn_delete);
        imgbtn_equalsto=(ImageView)findViewById(R.id.imgbtn_equalsto);
        imgbtn_divide=(ImageView)findViewById(R.id.imgbtn_divide);

        //number
        btn_1=(Button)findViewById(R.id.btn_1);
        btn_2=(Button)findViewById(R.id.btn_2);
        btn_3=(Button)findViewById(R.id.btn_3);
        btn_4=(Button)findViewById(R.id.btn_4);
        btn_5=(Button)findViewById(R.id.btn_5);
        btn_6=(Button)findViewById(R.id.btn_6);
        btn_7=(Button)findViewById(R.id.btn_7);
        btn_8=(Button)findViewById(R.id.btn_8);
        btn_9=(Button)findViewById(R.id.btn_9);
        btn_0=(Button)findViewById(R.id.btn_0);
        btn_ac=(Button)findViewById(R.id.btn_ac);
        btn_point=(Button)findViewById(R.id.btn_point);
        //textview
        textview=(TextView)findViewById(R.id.txtScreen);
        txt_Answer=(TextView)findViewById(R.id.txt_Answer);
        //Click
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        btn_0.setOnClickListener(this);
        btn_point.setOnClickListener(this);
        btn_ac.setOnClickListener(this);
        imgbtn_minus.setOnClickListener(this);
        imgbtn_add.setOnClickListener(this);
        imgbtn_multiply.setOnClickListener(this);
        imgbtn_divide.setOnClickListener(this);
        imgbtn_modulo.setOnClickListener(this);
        imgbtn_equalsto.setOnClickListener(this);
        imgbtn_delete.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {

        // Digits and the point append their own button label and operators append the literal
        // symbol exp4j parses; equals, AC and delete act on the current text.
        switch (view.getId()){

            case R.id.btn_0:
                // The animation is loaded fresh on each press; every key uses the same anim_alpha
                // resource.
                Animation anim_0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_0.startAnimation(anim_0);
                textview.append(btn_0.getText());
                break;

            case R.id.btn_1:
                Animation anim_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_1.startAnimation(anim_1);
                textview.append(btn_1.getText());
                break;

            case R.id.btn_2:
                Animation anim_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_2.startAnimation(anim_2);
                textview.append(btn_2.getText());
                break;

            case R.id.btn_3:
                Animation anim_3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_3.startAnimation(anim_3);
                textview.append(btn_3.getText());
                break;

            case R.id.btn_4:
                Animation anim_4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_4.startAnimation(anim_4);
                textview.append(btn_4.getText());
                break;

            case R.id.btn_5:
                Animation anim_5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_5.startAnimation(anim_5);
                textview.append(btn_5.getText());
                break;

            case R.id.btn_6:
                Animation anim_6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_6.startAnimation(anim_6);
                textview.append(btn_6.getText());
                break;

            case R.id.btn_7:
                Animation anim_7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_7.startAnimation(anim_7);
                textview.append(btn_7.getText());
                break;

            case R.id.btn_8:
                Animation anim_8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_8.startAnimation(anim_8);
                textview.append(btn_8.getText());
                break;

            case R.id.btn_9:
                Animation anim_9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_9.startAnimation(anim_9);
                textview.append(btn_9.getText());
                break;


            case R.id.imgbtn_add:
                Animation anim_add = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                imgbtn_add.startAnimation(anim_add);
                // Operators are appended with no check on what comes before them; solve decides
                // later whether the text is a valid expression.
                textview.append("+");
                break;

            case  R.id.imgbtn_minus:
                Animation anim_minus = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                imgbtn_minus.startAnimation(anim_minus);
                textview.append("-");
                break;

            case  R.id.imgbtn_modulo:
                Animation anim_modulo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                imgbtn_modulo.startAnimation(anim_modulo);
                // exp4j reads "%" as the modulo operator, which is also how history rows speak it.
                textview.append("%");
                break;

            case  R.id.imgbtn_multiply:
                Animation anim_multiply = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                imgbtn_multiply.startAnimation(anim_multiply);
                textview.append("*");
                break;

            case  R.id.imgbtn_divide:
                Animation anim_divide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                imgbtn_divide.startAnimation(anim_divide);
                textview.append("/");
                break;

            case  R.id.imgbtn_equalsto:
                Animation anim_equalsto = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                imgbtn_equalsto.startAnimation(anim_equalsto);
                // solve already catches evaluation errors and shows "Syntax Error"; this try is
                // needed only because solve declares throws Exception.
                try {
                    solve(textview.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            case R.id.btn_ac:
                Animation anim_ac = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_ac.startAnimation(anim_ac);
                // Clears only the screen and the answer; the saved history is untouched.
                textview.setText("");
                txt_Answer.setText("");

                break;


            case R.id.btn_point:
                Animation anim_point = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                btn_point.startAnimation(anim_point);
                // A point is appended even if the current number already has one.
                textview.append(btn_point.getText());
                break;

            case  R.id.imgbtn_delete:
                Animation anim_delete = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
                imgbtn_delete.startAnimation(anim_delete);
                // Guards against empty text, where deleteCharAt(-1) would throw; with "12+" the
                // last character goes, leaving "12".
                if (textview.length() > 0) {
                    CharSequence OldText = textview.getText().toString();
                    StringBuilder Sb = new StringBuilder(OldText);
                    Sb.deleteCharAt(OldText.length() - 1);
                    textview.setText(Sb);
                }
                break;

        }


    }
    /**
     * Parses, validates and evaluates the text, then shows the answer and records it in history.
     * Any exception, such as exp4j's ArithmeticException for a zero divisor, ends in "Syntax
     * Error" with nothing saved.
     */
    private void solve(String finaltext) throws Exception {
        try {

            Expression expression = new ExpressionBuilder(finaltext).build();
            // validate() checks that each operator and function has the right number of operands
            // before evaluate runs; a failed check shows "Syntax Error" and saves nothing.
            if (expression.validate().isValid()) {
                double result = expression.evaluate();
                // Double.toString gives "12.0" for a whole 12 and "3.5" for 3.5; the last two
                // characters decide how the answer is displayed below.
                String calculatedSolution = Double.toString(result);

                // whole numbers are shown without the trailing ".0"
                String answer1 = calculatedSolution.substring(Math.max(calculatedSolution.length() - 2, 0));
                // With 3*4 the result 12.0 prints as "12.0", so the text ends in ".0" and the
                // screen shows "12".
                if (answer1.equalsIgnoreCase(".0")) {
                    Log.e("answer=", answer1);
                    // Whole results from 1e7 up print as "1.0E7", so only smaller ones reach this
                    // cast, which keeps them exact.
                    int answer_value = (int) result;
                    Log.e("answer= value", answer_value + "");
                    txt_Answer.setText(answer_value + "");
                } else {
                    // Fractions and scientific notation are shown as Double.toString prints them;
                    // for example 7/2 shows "3.5".
                    txt_Answer.setText(calculatedSolution);
                }
                // Double.toString always yields at least three characters (at least "0.0", or
                // "NaN"), so this cut cannot go below zero; the result is only logged.
                String answer_value1 = calculatedSolution.substring(0, calculatedSolution.length() - 2);
                Log.e("answer1=", answer_value1);
                // The entry pairs the screen text with the displayed answer, e.g. "3*4 = 12", so
                // it reflects the integer formatting chosen above.
                Utilities.Calculations.add(textview.getText().toString() + " = " + txt_Answer.getText().toString());
                // The whole list is rewritten each time, replacing what was stored under the key.
                tinydb.putListString("Calculation", Utilities.Calculations);


            } else {
                txt_Answer.setText("Syntax Error");
            }
        }catch (Exception err){
            txt_Answer.setText("Syntax Error");
        }


    }
    /**
     * Asks the system recognizer for free-form speech in the device's default language, with the
     * app's prompt text; devices without a recognizer get a toast instead.
     */
    protected void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only REQ_CODE_SPEECH_INPUT results are handled; other request codes pass through the switch
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled recognitions or ones with no data are ignored; the first entry of
                // EXTRA_RESULTS is taken as the best match.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The replacements below run in order over the whole text, so earlier ones
                    // shape later matches. "two plus three" becomes "2 plus 3" and then "2+3".
                    // Because "to" has already become "2", "into" reaches the " in2 " rule as
                    // "in2". "50 percent of 200" becomes "50 *0.01* 200", which exp4j evaluates to
                    // 100.
                    String   finaltext = result.get(0);
                    // turn spoken words into an expression
                    finaltext=finaltext.replace("one","1").replace("two","2").replace("three","3").replace("four","4").replace("five","5").replace("six","6").replace("seven","7").replace("eight","8").replace("nine","9")
                            .replace("ten","10").replace("zero","0").replace("X", "*").replace("add","+")
                            .replace("subtracted by","-").replace("to","2").replace(" plus ", "+").replace(" minus ", "-")
                            .replace(" times ", "*").replace(" into ", "*").replace(" in2 ", "*").replace(" multiply by ", "*").replace(" divide by ", "/").replace("divide","/")
                            .replace("percent of", "*0.01*").replace("% of", "*0.01*")
                            .replace("is equal to","=").replace("is equal 2","=").replace("equals","=")
                            .replace("equal","=").replace("equalsto","=");
                    // Both branches set the screen before solving, so the history entry holds the
                    // spoken expression.
                    if (finaltext.contains("="))
                    {
                        // exp4j has no "=" operator, so any "=" left by the replacements is
                        // stripped; "2+3=" becomes "2+3".
                        finaltext=finaltext.replace("=","");
                        textview.setText(finaltext);
                        try {
                            solve(finaltext);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // Without "=" the text is shown and solved the same way.
                        textview.setText(finaltext);
                        try {
                            solve(finaltext);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
            }

        }
    }


}
