/*
 * Dialog that asks for a section number and a verse number and passes a valid verse back to the
 * host activity. onAttach casts the activity to GoToVerseListener. go() looks up the verse, stores
 * it in selectedVerse, notifies the listener and dismisses. Invalid input keeps the dialog open
 * and shows a toast.
 */
package info.meltanix.ayahlookup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import info.meltanix.core.toolkit.Validator;
import info.meltanix.quran.Quran;
import info.meltanix.quran.QuranicVerse;

public class GoToVerseWindow extends DialogFragment {
	/**
	 * The callback receives this dialog, and the verse is read through getSelectedVerse().
	 */
	public interface GoToVerseListener 
	{
	    public abstract void onGoToVerse(DialogFragment dialog);
	}
	
    private EditText sNoEntry,vNoEntry;
    private Button goToVerseCommandButton;
    private GoToVerseListener listener;
    private QuranicVerse selectedVerse=null;
    private View view;
    
    public QuranicVerse getSelectedVerse() { return selectedVerse; }
   
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement GoToVerseListener.
        listener = (GoToVerseListener)activity;
    } 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes such as rotation.
        setRetainInstance(true);
    }
    
    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Clearing the dismiss message stops teardown of the retained dialog's view from
        // dismissing it.
        if (dialog != null && getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }
    
    private void go() 
    {
		String section = sNoEntry.getText().toString().trim();
		String verse = vNoEntry.getText().toString().trim();	
		QuranicVerse qv = null;
		// Both fields must parse as integers. Otherwise qv stays null, and a null result from
		// Quran.getVerse also takes the error branch.
		if (Validator.isValidInt(section) && Validator.isValidInt(verse))
			qv = Quran.getVerse(Integer.parseInt(section),Integer.parseInt(verse));
		// This is set before the listener is notified so the listener can read it.
		selectedVerse=qv;
		if (qv != null) 
		{
			listener.onGoToVerse(this);
			dismiss();
		} 
		else 
		{
			Toast.makeText(view.getContext(), getResources().getString(R.string.InvalidVerseSpecification),
							Toast.LENGTH_LONG).show();
			vNoEntry.requestFocus();
		}
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.gotoverse_view,null);
		goToVerseCommandButton = (Button) view.findViewById(R.id.Button_GoToVerse);
		sNoEntry = (EditText) view.findViewById(R.id.EditText_SectionNoEntry);
		vNoEntry = (EditText) view.findViewById(R.id.EditText_VerseNoEntry);
		sNoEntry.setText(""); 
		vNoEntry.setText("");
		vNoEntry.setOnEditorActionListener(new TextView.OnEditorActionListener() 
		{
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent e) 
            {
            	// Done, IME_NULL, or an Enter key-down each submit. Returning false leaves default
            	// handling in place.
            	if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_NULL) || (e != null && e.getAction() == KeyEvent.ACTION_DOWN  && e.getKeyCode() == KeyEvent.KEYCODE_ENTER) )
            	{
                    go();
                }
                return false;
            }
        });
		goToVerseCommandButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				go();
			}
		});
        builder.setView(view);
    	AlertDialog dialog=builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }
}
