/*
 * Loads per-verse text from line-based asset files and turns it into rows for display.
 * getVerseContent reads three assets at the verse's index through getVerseFromDB.
 * getVerseSelectionArray builds the number labels for a section's verse picker.
 */
package info.meltanix.ayahlookup;

import android.content.Context;

import info.meltanix.quran.Quran;
import info.meltanix.quran.QuranicVerse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Functions {
	/**
	 * Counting lines from zero, returns the line whose position equals verseIdx, or null if the
	 * file has fewer lines or any exception occurs.
	 */
	public static String getVerseFromDB(String resource, Context c, int verseIdx)
	{
		String retval=null;
		BufferedReader reader = null;
		InputStream is=null;
		InputStreamReader isReader=null;
		try
		{
			is = c.getResources().getAssets().open(resource,Context.MODE_PRIVATE);
			isReader=new InputStreamReader(is);
			reader = new BufferedReader(isReader);	
			int verseCount=0;
			do
			{
				retval = reader.readLine();
				if (retval==null || verseCount==verseIdx) break;
				verseCount++;
			}
			while(true);
		} 
		catch (Exception e){ e.getMessage(); }
		finally 
		{
			try 
			{ 
				if (isReader!=null) 
					isReader.close(); 
				if (is!=null) 
					is.close();
				if (reader!=null) 
					reader.close();
			} 
			catch (Exception e) { e.getMessage(); }
		}
		return retval;
	}

	/**
	 * The first row pairs an empty word with the full literal text. Each Arabic word after it is
	 * paired with the English word at the same position, or "N/A" if the English list is shorter.
	 */
	public static synchronized ArrayList<WordRow> getVerseContent(QuranicVerse q, Context c)
	{		
		String[] wordsEN=getVerseFromDB("db/QuranLiteral_EN.txt",c,q.getIndex()).split("#:#");
		String[] wordsAR=getVerseFromDB("db/QuranLiteral_AR.txt",c,q.getIndex()).split("#:#");
		ArrayList<WordRow> result=new ArrayList<WordRow>();
		result.add(new WordRow("", getVerseFromDB("db/LiteralText.txt",c,q.getIndex())));
		for (int i=0;i<wordsAR.length;i++) 
		{
			// Arabic is reshaped only when the device lacks Arabic support.
			if (!MainActivity.isArabicSupported())  result.add(new WordRow(ArabicUtilities.reshapeSentence(wordsAR[i].trim()),i<wordsEN.length?wordsEN[i].trim():"N/A"));
			else result.add(new WordRow(wordsAR[i].trim(),i<wordsEN.length?wordsEN[i].trim():"N/A"));
		}
		return result;
	}
	
	/**
	 * A count of 7 gives the labels "1" through "7".
	 */
	public static String[]getVerseSelectionArray(int sectionNo) 
	{
		String[] result=new String[Quran.getInSectionVerseCount(sectionNo)];	
		for (int i=0;i<result.length;i++) 
			result[i]=String.valueOf(i+1);	
		return result;	
	}
}
