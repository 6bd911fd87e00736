/*
 * Binds each saved calculation string to a row that has its text, a speaker icon that reads it
 * aloud and a cancel icon that deletes it after a yes/no dialog. Speaking first rewrites operator
 * symbols into words in the replacedString field, then passes that text to Speakerbox. Deleting
 * removes the entry from Utilities.Calculations and rewrites the "Calculation" list through
 * TinyDB. It then sets a new HistoryAdapter on History's static RecyclerView, so History must
 * already have set that field. The two dialog branches differ only in the dialog theme, which is
 * picked by Android version.
 */
package torvivik.voicecalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapzen.speakerbox.Speakerbox;

import torvivik.voicecalculator.Utils.Utilities;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private Activity mCtx;
    ArrayList<String> calculationList;
    /**
     * Created once per adapter, so each adapter rebuilt after a delete gets its own instance.
     */
    Speakerbox  speakerbox;
    /**
     * Scratch output of replaceOperatorsWithWords; the speaker click reads it right after it is
     * written.
     */
    String  replacedString;
    TinyDB tinyDB;

    public HistoryAdapter(Activity mCtx, ArrayList<String> calculationList) {
        this.mCtx = mCtx;
        this.speakerbox=new Speakerbox(mCtx);
        // Kept by reference; the row count and row text come from this list, not from later
        // reassignments of Utilities.Calculations.
        this.calculationList = calculationList;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.history_item, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
       holder.textViewhistory.setText(calculationList.get(position));
        // The listener captures the position this row was bound at, so a tap reads that index of
        // calculationList.
        holder.img_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must run before play, which reads the field this call fills; for example "3*4 =
                // 12" is spoken as "3Multiplication by4 = 12".
                replaceOperatorsWithWords(calculationList.get(position));
                speakerbox.play(replacedString);
            }
        });

        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lollipop and later get the Material alert theme; older versions use the default
                // dialog theme with otherwise identical handlers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(mCtx, android.R.style.Theme_Material_Dialog_Alert);
                    builder.setCancelable(true);
                    builder.setTitle("delete image")
                            .setMessage("Are you sure you want delete image?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                   try {
                                       // Removes the entry at the bound position from the shared
                                       // list; the stored list is then deleted and rewritten so
                                       // that storage matches it.
                                       Utilities.Calculations.remove(position);
                                       tinyDB=new TinyDB(mCtx.getApplication());
                                       tinyDB.remove("Calculation");
                                       tinyDB.putListString("Calculation",Utilities.Calculations);
                                       Utilities.Calculations=tinyDB.getListString("Calculation");
                                       // A fresh adapter over the reloaded list replaces the old
                                       // one, so the RecyclerView redraws without the removed row.
                                       History.historyAdapter =new HistoryAdapter(mCtx, Utilities.Calculations);
                                       History.mRecyclerView_History.setLayoutManager(new LinearLayoutManager(mCtx,LinearLayoutManager.VERTICAL,false));
                                       History.mRecyclerView_History.setAdapter(History.historyAdapter);
                                   }catch (Exception error){
                                       error.printStackTrace();
                                   }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else
                {
                    AlertDialog.Builder builder
                            = new AlertDialog.Builder(mCtx);
                    builder.setCancelable(true);
                    builder.setTitle("delete image")
                            .setMessage("Are you sure you want delete image?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                   try {
                                       // Same delete steps as the Lollipop branch.
                                       Utilities.Calculations.remove(position);
                                       tinyDB=new TinyDB(mCtx.getApplication());
                                       tinyDB.remove("Calculation");
                                       tinyDB.putListString("Calculation",Utilities.Calculations);
                                       Utilities.Calculations=tinyDB.getListString("Calculation");
                                       History.historyAdapter =new HistoryAdapter(mCtx, Utilities.Calculations);
                                       History.mRecyclerView_History.setLayoutManager(new LinearLayoutManager(mCtx,LinearLayoutManager.VERTICAL,false));
                                       History.mRecyclerView_History.setAdapter(History.historyAdapter);
                                   }catch (Exception error){
                                       error.printStackTrace();
                                   }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return calculationList.size();
    }
    /**
     * Writes the result into replacedString instead of returning it, replacing "*", then "/", then
     * "sqrt", then "%"; for example "sqrt(16)/4" becomes "Square Root(16)devided by4".
     */
    public void replaceOperatorsWithWords(String text) {

         replacedString = text.replace("*", "Multiplication by");
        replacedString = replacedString.replace("/", "devided by");
        replacedString = replacedString.replace("sqrt", "Square Root");
        replacedString = replacedString.replace("%", "Modulo by");

           }

    /**
     * Looks up the text and both icons once per inflated row, so binding only sets text and
     * listeners.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView textViewhistory;
        ImageView img_speaker,img_cancel;


        public HistoryViewHolder(View itemView) {
            super(itemView);

            textViewhistory =  itemView.findViewById(R.id.textViewhistory);
            img_speaker =    itemView.findViewById(R.id.img_speaker);
            img_cancel =    itemView.findViewById(R.id.img_cancel);



        }
    }



}
