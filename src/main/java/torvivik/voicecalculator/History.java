/*
 * Shows the saved calculation history as a vertical list and lets the user wipe it. onCreate reads
 * the string list stored under the "Calculation" key through TinyDB into the shared
 * Utilities.Calculations, then hands that same list object to a HistoryAdapter on the
 * RecyclerView. The RecyclerView, adapter and TinyDB sit in static fields. HistoryAdapter's delete
 * dialog uses them to install a replacement adapter after it removes an entry. Clear All deletes
 * the stored key, rebuilds the list and closes the screen.
 */
package torvivik.voicecalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import torvivik.voicecalculator.Utils.Utilities;

import java.util.ArrayList;

public class History extends AppCompatActivity {

    Button btn_ClearAll;
    /**
     * Static so that HistoryAdapter can reach the live list from its row click handlers; onDestroy
     * clears it only while it still belongs to that screen.
     */
    public static RecyclerView mRecyclerView_History;
    public static HistoryAdapter historyAdapter;
    public static TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        mRecyclerView_History=(RecyclerView)findViewById(R.id.mRecyclerView_History);
        btn_ClearAll=(Button)findViewById(R.id.btn_ClearAll);
        Utilities.Calculations=new ArrayList<String>();
        tinyDB=new TinyDB(History.this);
        // Loaded before the adapter is built, because the adapter keeps a reference to whatever
        // list it is given here.
        Utilities.Calculations = tinyDB.getListString("Calculation");
        historyAdapter=new HistoryAdapter(History.this,Utilities.Calculations);
        mRecyclerView_History.setLayoutManager(new LinearLayoutManager(History.this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView_History.setAdapter(historyAdapter);

        btn_ClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tinyDB.remove("Calculation");
                Toast.makeText(getApplicationContext(), "Clear Data Successfully", Toast.LENGTH_LONG).show();
                historyAdapter.notifyDataSetChanged();
                Utilities.Calculations= tinyDB.getListString("Calculation");
                historyAdapter=new HistoryAdapter(History.this,Utilities.Calculations);
                mRecyclerView_History.setLayoutManager(new LinearLayoutManager(History.this,LinearLayoutManager.VERTICAL,false));
                mRecyclerView_History.setAdapter(historyAdapter);
                // Closes the screen right after clearing, which returns the user to whichever
                // screen opened it.
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets this screen be freed, unless a newer History screen already holds the fields.
        if (mRecyclerView_History == findViewById(R.id.mRecyclerView_History)) {
            mRecyclerView_History = null;
            historyAdapter = null;
        }
    }

}
