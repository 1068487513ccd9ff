/*
 * Copies a prebuilt SQLite database out of the app's raw resources into the app's database folder,
 * then runs the read queries that supply word lists, lessons, practice items and HTML fragments,
 * and it also adds, lists and deletes user notes. The constructor fixes the folder from the
 * context. createDatabaseIfNotExists must run before openDB so the file exists, and openDB must
 * run before any query because every query uses the shared m_sqlDataBaseObj handle. Each query
 * method builds its SQL by string concatenation and walks the cursor row by row into a list or
 * string. On SQLException it returns whatever it gathered up to that point. Several methods read
 * the selected language from CommonStringAndFunction and use it as a column name or as a filter
 * value.
 */
package com.FendaVo.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.TorveRia.CommonStringAndFunction;
import com.TorveRia.FlashCardObjects;
import com.FendaVo.German.Main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class MainDatabase 
{
    /**
     * The constructor replaces this default with the context's real database folder. The trailing
     * slash matters because the file path is built by plain concatenation with DB_NAME.
     */
    private String DB_PATH  = "/data/data/com.FendaVo.German.Main/databases/";
    /**
     * One name serves both as the copy target and as the name given to openOrCreateDatabase, so
     * both refer to the same file.
     */
    private String DB_NAME = "New26Jan.sqlite"; 
	
    private Context m_contextObj = null;
    /**
     * Null until openDB succeeds. Every query and notes method dereferences it, so openDB has to
     * be called first.
     */
    private SQLiteDatabase m_sqlDataBaseObj = null;
    
    public MainDatabase(Context ctx)
    {
    	m_contextObj = ctx;
    	// getDatabasePath returns the full file path. getParent strips the file name, and adding
    	// "/" means DB_PATH + DB_NAME rebuilds exactly the path that openOrCreateDatabase will
    	// resolve.
    	DB_PATH = ctx.getDatabasePath(DB_NAME).getParent() + "/";
    }
    
    /**
     * Creates the folder if it is missing and streams six raw resources into one file when the
     * file is absent. An existing file is left untouched, so any data already written to it, such
     * as notes, survives restarts. Resources come from the constructor's context.
     */
    public void createDatabaseIfNotExists(Context context) throws IOException 
    {
        boolean createDb = false; 
        boolean doUpgrade = false;

		File dbFolder = new File(DB_PATH);
		File dbFile = new File(DB_PATH + DB_NAME);

		// A missing folder means the file cannot exist either, so the copy is requested without
		// checking the file.
		if (!dbFolder.exists()) 
		{
		    dbFolder.mkdir();
		    createDb = true;
		} 
		else
		{
		    if (!dbFile.exists())
		    {
		    	createDb = true;
		    } 
		}		
		
		if (doUpgrade) 
		{		    
			dbFile.delete();
		    createDb = true;
		}

		if (createDb) 
		{		    
		    InputStream databaseInputStream = null;

		    // Opening this stream creates or truncates the target file. It stays open across all
		    // six parts, so each part is appended after the one before it.
		    OutputStream databaseOutputStream = new FileOutputStream(DB_PATH + DB_NAME);

		    // read fills up to 1024 bytes at a time and returns -1 at end of stream, which ends
		    // each loop. A 2500-byte part is written as 1024, 1024 and then 452 bytes.
		    byte[] buffer = new byte[1024];
		    int length;

		    // The database ships split into six raw resources, concatenated here in order
		    databaseInputStream = m_contextObj.getResources().openRawResource(R.raw.helloipad1);
		    while((length = databaseInputStream.read(buffer)) > 0) {
		        databaseOutputStream.write(buffer, 0, length);
		    }
		    databaseInputStream.close();
		    
		    databaseInputStream = m_contextObj.getResources().openRawResource(R.raw.helloipad2);
		    while((length = databaseInputStream.read(buffer)) > 0) {
		        databaseOutputStream.write(buffer, 0, length);
		    }
		    databaseInputStream.close();
		    
		    databaseInputStream = m_contextObj.getResources().openRawResource(R.raw.helloipad3);
		    while((length = databaseInputStream.read(buffer)) > 0) {
		        databaseOutputStream.write(buffer, 0, length);
		    }
		    databaseInputStream.close();
		    
		    databaseInputStream = m_contextObj.getResources().openRawResource(R.raw.helloipad4);
		    while((length = databaseInputStream.read(buffer)) > 0) {
		        databaseOutputStream.write(buffer, 0, length);
		    }
		    databaseInputStream.close();
		    
		    databaseInputStream = m_contextObj.getResources().openRawResource(R.raw.helloipad5);
		    while((length = databaseInputStream.read(buffer)) > 0) {
		        databaseOutputStream.write(buffer, 0, length);
		    }
		    databaseInputStream.close();
		   
		    databaseInputStream = m_contextObj.getResources().openRawResource(R.raw.helloipad6);
		    while((length = databaseInputStream.read(buffer)) > 0) {
		        databaseOutputStream.write(buffer, 0, length);
		    }
		    
		    databaseInputStream.close();

		    // Flushing and closing happen only after the last part, so the file is complete before
		    // openDB can open it.
		    databaseOutputStream.flush();
		    databaseOutputStream.close();
		}
}
    
    /**
     * openOrCreateDatabase resolves DB_NAME inside the app's database folder, the same file the
     * copy wrote. If no copy was made, it creates an empty database instead. Any exception is
     * swallowed and leaves the handle unchanged.
     */
    public void openDB() 
    {				
    	try
    	{
    		m_sqlDataBaseObj = m_contextObj.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    	}
    	catch(Exception e)
    	{
    		
    	}		
	}
    
    /**
     * A call before openDB hits a null handle. The resulting NullPointerException is caught and
     * ignored here, like any other exception.
     */
    public void CloseDB()
    {
    	try
    	{
    		m_sqlDataBaseObj.close();
    		
    	}
    	catch(Exception e)
    	{
    		
		} 	
    }
    
    /**
     * Returns 0, 1 or 2, because "limit 2" caps the row count. This makes it a cheap test of
     * whether a table has content. TableName is spliced into the SQL, so it must be an existing
     * table name. A failing query returns 0.
     */
    public  int CheckForLenghtofTablecontant(String TableName)
	{
		Cursor objCursor = null;
		int flag =0;
    try
		{
      		String SqlQuery = "SELECT * from "+ TableName + " limit 2";
			objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
				if (objCursor != null)
				{
					flag = objCursor.getCount();
					objCursor.close();
				}
		}
		catch (SQLException mSQLException)
		{
		}
		finally
		{
			// Covers the paths where an exception skipped the close inside the try block.
			if(objCursor != null)
				objCursor.close();
		}
    return flag;
	}
    
    /**
     * Returns a flat list of pairs, [WL code, label in the selected language, ...], for a fixed
     * set of 19 WL codes, sorted by the English column. Callers read it two entries at a time.
     */
    public ArrayList<String> Get_Flash_List()
	{
		ArrayList<String> FlagList = new ArrayList<String>();
		
		
		CommonStringAndFunction objFunction = new CommonStringAndFunction(); 
		// The returned value becomes a column name in the query, so it must match a column of
		// hhWLMaster.
		String Language = objFunction.GetSelectedLangage();
		
		String SqlQuery = "select WL, " + Language +" from  hhWLMaster where ( WL =  'WL 5' OR WL =  'WL 12' OR WL =  'WL 3' OR WL =  'WL 19' OR WL =  'WL 25' OR WL =  'WL 33' OR WL =  'WL 34' OR WL =  'WL 37' OR WL =  'WL 46' OR WL =  'WL 50' OR WL =  'WL 53' OR WL =  'WL 55' OR WL =  'WL 56' OR WL =  'WL 62' OR WL =  'WL 47' OR WL =  'WL 73' OR WL ='WL 75'  OR WL =  'WL 76' OR WL =  'WL 78') Order By English";
		
		Cursor objCursor = null;
		try
		{
		objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
		
			if (objCursor != null) 
			{
				int RowCount = objCursor.getCount();
				// moveToFirst followed by RowCount calls to moveToNext visits each row once. With
				// zero rows the loop never runs, so getString is never called on an empty cursor.
				objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{		
						FlagList.add(objCursor.getString(0));
						FlagList.add(objCursor.getString(1));
						objCursor.moveToNext();
					}
				objCursor.close();
			} 
		}
		catch (SQLException mSQLException)
		{
			
		}
		finally
		{
			if(objCursor != null)
				objCursor.close();
		}
	
		return FlagList;
	}
	
	/**
	 * Builds one FlashCardObjects per hhWLDetails row of the given WL. The three selected columns
	 * map by position to StrWL, StrEnglish and StrOtherLanguage. If AppLanguage equals the
	 * selected language, the same column is selected twice and both text fields get the same
	 * value.
	 */
	public ArrayList<FlashCardObjects> Get_Flash_Cards_List(String WL)
	{
		ArrayList<FlashCardObjects> FlagList = new ArrayList<FlashCardObjects>();
		
		CommonStringAndFunction objFunction = new CommonStringAndFunction(); 
		String Language = objFunction.GetSelectedLangage();
		
		String SqlQuery = "select WLWord , " + CommonStringAndFunction.AppLanguage + " , " + Language +" from  hhWLDetails where ( WL =  '" + WL + "')";
		Log.d("SqlQuery---------------------------------------->", SqlQuery);
		
		Cursor objCursor = null;
		
		try
		{
			objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
		
			if (objCursor != null) 
			{			
				int RowCount = objCursor.getCount();
				objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{	
						FlashCardObjects Obj = new FlashCardObjects();
						Obj.StrWL = objCursor.getString(0);
						Obj.StrEnglish = objCursor.getString(1);
						Obj.StrOtherLanguage = objCursor.getString(2);
						FlagList.add(Obj);
					
						objCursor.moveToNext();
					}
				objCursor.close();
			}
		}
		catch (SQLException mSQLException)
		{
		
		}
		finally
		{
			if(objCursor != null)
				objCursor.close();
		}
		
	return FlagList;
	}
	
	/**
	 * Reads one column from every hhContent row and trims each value. An empty Language falls back
	 * to the AppLanguage column. A NULL cell makes trim throw NullPointerException, which the
	 * SQLException handler does not catch.
	 */
	public ArrayList<String> getTopFlag(String Language)
	{
		ArrayList<String> ButtonList = new ArrayList<String>();
		
		String SqlQuery = "select " + ((Language.equals(""))?CommonStringAndFunction.AppLanguage:Language) + "  from hhContent" ;
		
		Cursor objCursor = null;
	
		try
		{
			objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
		
			if (objCursor != null) 
			{			
				int RowCount = objCursor.getCount();
				objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{	
						ButtonList.add(objCursor.getString(0).trim());
						objCursor.moveToNext();
					}
				objCursor.close();
			}
		}
		catch (SQLException mSQLException)
		{
		
		}
		finally
		{
			if(objCursor != null)
				objCursor.close();
		}
		
		return ButtonList;
	}
	
	/**
	 * Wraps the row's columns 3 and 2 in a green and then a black font block. Because the query
	 * uses select *, these indexes depend on the table's column order. With one row the result is
	 * a complete document. With no rows only the opening tags are returned. Each extra row appends
	 * its own closing tags again.
	 */
	public String getAboutData(String Language)
	{
		String AboutHtml = "<html><body><Font color=\"Green\">";
		
		String SqlQuery = "select * from hhLanguageMasterList where Language  = '"+ Language + "'" ;

		Cursor objCursor = null;
		try
		{
	
		objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);	
		
			if (objCursor != null) 
			{			
				int RowCount = objCursor.getCount();
				objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{
						
						AboutHtml += objCursor.getString(3) + "</font><br/><Font color=\"Black\">";
						AboutHtml += objCursor.getString(2) + "</font></body></html>";
						objCursor.moveToNext();
					}
				objCursor.close();
			}
		}
		catch (SQLException mSQLException)
		{
		}
		finally
		{
			if(objCursor != null)
				objCursor.close();
		}
		
		return AboutHtml;		
	}
	
	/**
	 * Returns LessonText values for the language and level, in LessonSeqNo order. An empty
	 * Language falls back to AppLanguage. Level is compared as a quoted string.
	 */
	public ArrayList<String> getLesson(String Language,String Level)
	{
		ArrayList<String> LessonList = new ArrayList<String>();
		String SqlQuery ="select LessonText  from hhLessonMaster where LessonLanguage = '" + ((Language.equals(""))?CommonStringAndFunction.AppLanguage:Language) + "' and Level = '" + Level + "' order by LessonSeqNo";
		
		Cursor objCursor = null;
		try
		{
			objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);	
			if (objCursor != null) 
			{			
				int RowCount = objCursor.getCount();
				objCursor.moveToFirst();
				for(int i =0 ; i < RowCount; i++)
				{	
					LessonList.add(objCursor.getString(0));
					objCursor.moveToNext();
				}
				objCursor.close();
			}
		}
		catch (SQLException mSQLException)
		{
		}
		finally
		{
			if(objCursor != null)
				objCursor.close();			
		}
	return LessonList;
	}
	
	 /**
	  * Returns flat pairs, [Header, Text, ...], from hhInstructionSet for the selected language.
	  */
	 public ArrayList<String> getSideButton()
		{
			ArrayList<String> SideButton = new ArrayList<String>();
			
			CommonStringAndFunction objFunction = new CommonStringAndFunction(); 
			String Language = objFunction.GetSelectedLangage();
			
			String SqlQuery = "select Header, Text from hhInstructionSet where Language  = '"+ Language + "'" ;
			Cursor objCursor = null;
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);	
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{
						SideButton.add(objCursor.getString(0));
						SideButton.add(objCursor.getString(1));
						objCursor.moveToNext();
					}
					objCursor.close();
				}	
			}catch (SQLException mSQLException){}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return SideButton;
		}
	 
	 /**
	  * Appends each SentenceText followed by two line breaks after an opening "<Body>" tag, with
	  * no closing tag. LIKE '%…%' is a substring match, so any SentenceLanguage containing
	  * Language matches. There is no ORDER BY, so rows come in SQLite's order.
	  */
	 public String getLesssonHtml(int LessonNumber ,String Language)
		{
			String LesssonHtml = "<Body>";
			Cursor objCursor = null;
			
			String SqlQuery = "SELECT SentenceText FROM hhLessonSentenceInfo Where ( SentenceLanguage Like '%"+Language + "%') and  LessonNo = "+ LessonNumber;
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{	
							LesssonHtml += objCursor.getString(0) + "<br><br>";
							objCursor.moveToNext();
						}
					objCursor.close();
				}
			}
			catch (SQLException mSQLException)
			{			
			}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return LesssonHtml;			
		}
	 
	 /**
	  * Builds a two-column HTML table of lesson sentences. arrayLanguage must hold at least two
	  * entries for the header cells. The query fetches sentences in either language, in
	  * SentenceSeqNo order. When both languages are the same, each sentence fills both cells of
	  * its own row.
	  */
	 public String getLesssonHtmlforSayit(int LessonNumber ,String Language,String Translated_Language)
		{
		 String LesssonHtml = "<html><head><meta  http-equiv=\"Content-Type\" content=\"text/html;charset=utf-16le\" name=\"viewport\" xcontent=\"width=305, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" /><script language=\"javascript\">function linkClicked(link) { document.location = link;  }</script><style>body { /*margin-top: 1px; margin-left: 0px; margin-right: 0px;*/ font-family: Helvetica, Arial, sans-serif; }.bodytext { color: #000000; font-size: 5px; }.bodytextlarge { color: #000000; font-size: 5px; font-weight: bold; }.linktext { color: #0000A0; font-size: 5px; text-decoration: underline; }</style></head><body><small><small><table width=\"440\" cellpadding=\"5\" cellspacing=\"5\" border=\"0\"><th>";
		 LesssonHtml += CommonStringAndFunction.arrayLanguage.get(0)+"</th><th>"+CommonStringAndFunction.arrayLanguage.get(1)+"</th> ";
			Cursor objCursor = null;
			
			String SqlQuery = "SELECT SentenceText FROM hhLessonSentenceInfo Where ( SentenceLanguage Like '%"+Language + "%' or SentenceLanguage Like '%"+Translated_Language + "%') and  LessonNo = "+ LessonNumber+" order by SentenceSeqNo ";
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{
							// With rows A0, B0, A1, B1, rows 0 and 2 open a row with A0 and A1,
							// and rows 1 and 3 add B0 and B1 and close it. An odd row count leaves
							// the last row unclosed.
							if(!Language.equals(Translated_Language))
							{
								// Rows alternate between the two languages: even opens a table row, odd closes it
								if((i%2) == 0 )
								{
									LesssonHtml += "<tr>";
									LesssonHtml += "<td width=\"210\" valign=\"Top\">" + objCursor.getString(0) + "</td>";
								}
								else
								{
									LesssonHtml += "<td  width=\"210\" valign=\"Top\">" + objCursor.getString(0) + "</td>";
									LesssonHtml += "</tr>";	
								}
							}	
							else
							{
								LesssonHtml += "<tr>";
								LesssonHtml += "<td width=\"210\" valign=\"Top\">" + objCursor.getString(0) + "</td>";
								LesssonHtml += "<td  width=\"210\" valign=\"Top\">" + objCursor.getString(0) + "</td>";
								LesssonHtml += "</tr>";	
							}
							objCursor.moveToNext();
						}
						// The table and body are closed only when a cursor was obtained. If the
						// query throws, the returned HTML ends at the header cells.
						LesssonHtml += "</table></Body>";
						objCursor.close();
				}
			}
			catch (SQLException mSQLException)
			{			
			}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return LesssonHtml;			
		}
	 
	 /**
	  * Lesson ids in hhLessonQuestions are offset by 150, so lesson 3 reads LessonId 153.
	  */
	 public ArrayList<String> getPracticeQuestion(int LessonID)
		{
			ArrayList<String> PracticeQuestion = new ArrayList<String>();
			String SqlQuery = "select QuestionText  from hhLessonQuestions  where LessonId  = " + (LessonID+150) ;
			Cursor objCursor = null;
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);	
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{
						PracticeQuestion.add(objCursor.getString(0));
						objCursor.moveToNext();
					}
					objCursor.close();
				}	
			}
			catch (SQLException mSQLException)
			{
			}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return PracticeQuestion;
		}
	 
	 /**
	  * Returns flat pairs, [AnswerText, Correct, ...], using the same 150 offset, so lesson 3
	  * reads LessonId 153. The alias written after Correct does not matter, because columns are
	  * read by index.
	  */
	 public ArrayList<String> getPracticeSolution(int LessonID)
		{
			ArrayList<String> PracticeSolution = new ArrayList<String>();
			
			String SqlQuery = "select  AnswerText ,Correct  hhLessonAnswers from hhLessonAnswers where LessonId = " + (LessonID+150) ;
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);	
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{
						PracticeSolution.add(objCursor.getString(0));
						PracticeSolution.add(objCursor.getString(1));
						objCursor.moveToNext();
					}
					objCursor.close();
				}
			}catch (SQLException mSQLException)
			{
			}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return PracticeSolution;
		}
	 
	 /**
	  * Reads the HS column for the selected language and lesson. Each row overwrites the previous
	  * one, so the last row wins, with "<br><br>" appended. The result is empty when no row
	  * matches.
	  */
	 public String getSituationText(int LessonNumber)
		{
		String SituationText = "";
			CommonStringAndFunction objFunction = new CommonStringAndFunction(); 
			String Language = objFunction.GetSelectedLangage();
			
			String SqlQuery = "select  HS  from hhLessonMaster where LessonLanguage = '" + Language + "' And LessonSeqNo  = " +  LessonNumber;
			
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);	
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{
						SituationText = objCursor.getString(0) + "<br><br>";
						objCursor.moveToNext();
					}
					objCursor.close();
				}
			}catch (SQLException mSQLException)
			{
			}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return SituationText;
		}
	 
	 /**
	  * Returns SentenceText values for the lesson, in SentenceSeqNo order, with the language
	  * matched as a substring.
	  */
	 public ArrayList<String> getLesssonArray(int LessonNumber ,String Language)
		{
			ArrayList<String> LesssonArray = new ArrayList<String>();
			Cursor objCursor = null;
			
			String SqlQuery = "SELECT SentenceText FROM hhLessonShortSentences Where LessonNo = "+ LessonNumber + "  and SentenceLanguage Like '%"+Language + "%'  order by SentenceSeqNo";
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					// For lesson 16, exactly 13 rows are read whatever the query returned, so that
					// lesson must have at least 13 matching rows.
					if(LessonNumber == 16)
						RowCount = 13;
					for(int i =0 ; i < RowCount; i++)
					{	
						LesssonArray.add(objCursor.getString(0));
						objCursor.moveToNext();
					}
					objCursor.close();
				}
			}catch (SQLException mSQLException){}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			return LesssonArray;
		}
	 
	 /**
	  * Returns only the SentenceText column of hhSentenceWL rows for the lesson whose Language
	  * contains AppLanguage.
	  */
	 public ArrayList<String> getVocabularyList(int LessonNumber)
		{
			ArrayList<String> LesssonHtml = new ArrayList<String>();
			Cursor objCursor = null;
			
			String SqlQuery = "SELECT SentenceText,WL  FROM hhSentenceWL Where LessonNo = "+ LessonNumber	+ " and Language Like '%"+CommonStringAndFunction.AppLanguage + "%'";
			Log.d("SqlQuery-------------->" ,SqlQuery);
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{
						LesssonHtml.add(objCursor.getString(0));
						objCursor.moveToNext();
					}
					objCursor.close();
				}
			}catch (SQLException mSQLException){}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return LesssonHtml;			
		}
	 
	 /**
	  * Returns flat pairs, [WLname, WLSeqNo, ...], for the selected language or AppLanguage, in
	  * rowID order. SQLite reads a double-quoted value as a column name when one matches and as a
	  * string literal otherwise.
	  */
	 public ArrayList<String> getVocabularyListDetail(String WLNumber)
		{
			ArrayList<String> VocabularyListDetail = new ArrayList<String>();
			
			CommonStringAndFunction objFunction = new CommonStringAndFunction(); 
			String Language = objFunction.GetSelectedLangage();
			
			// The second WL test replaces "WL " with "WL  " (two spaces), so "WL 5" also matches
			// rows stored as "WL  5".
			String SqlQuery  = "Select WLname , WLSeqNo from HHWL where ( Language = \""+Language + "\" OR Language = \""+CommonStringAndFunction.AppLanguage + "\") and  (WL = '"+WLNumber+"' or WL = '"+WLNumber.replaceAll("WL ", "WL  ")+"' ) order by rowID";
			Cursor objCursor = null;
			Log.d("SqlQuery-------------->" ,SqlQuery);			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
					{
						// Appending "" turns a NULL WLname into the text "null".
						VocabularyListDetail.add(objCursor.getString(0) + "");
						// replaceAll removes one space from each pair of spaces, so four spaces
						// become two, not one.
						VocabularyListDetail.add(objCursor.getString(1).replaceAll("  ", " ") + "");
						objCursor.moveToNext();
					}
					Log.d("SqlQuery-------------->" ,VocabularyListDetail.size() + "");
					objCursor.close();
				}
			}catch (SQLException mSQLException){}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return VocabularyListDetail;						
		}
	 
	 /**
	  * Counts the hhLessonShortSentences rows in each LessonId group. "limit 0, 30" means offset 0
	  * and at most 30 groups.
	  */
	 public ArrayList<Integer> getSentanceList()
		{
			ArrayList<Integer> SentanceList = new ArrayList<Integer>();
			
			String SqlQuery = "SELECT count(*) FROM hhLessonShortSentences Group by LessonId limit 0, 30";
			
			Cursor objCursor = null;
			
			try
			{
			objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
			
			if (objCursor != null) 
			{			
				int RowCount = objCursor.getCount();
				objCursor.moveToFirst();
				for(int i =0 ; i < RowCount; i++)
					{
						SentanceList.add(objCursor.getInt(0));
						objCursor.moveToNext();
					}
				objCursor.close();
				}
			}catch (SQLException mSQLException){}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return SentanceList;
		}
	 
	 /**
	  * Inserts one Notes row stamped with now(). SQLiteDatabase.insert reports a failed insert by
	  * returning -1 rather than throwing, and that value is not used. The catch logs any other
	  * exception, including a null handle.
	  */
	 public void InsertNotes(int LessonId,String Notes)
		{
			
			ContentValues values = new ContentValues();
			
				try
				{
					values.put("lessonid", LessonId);
					values.put("NotesName", Notes);
					values.put("Date", now());
					
					m_sqlDataBaseObj.insert("Notes", null, values);
				}
				catch (Exception e)
				{
					Log.d("Database Exception while Inserting Data ",e.getMessage());
				}
				
		}
	 
	 /**
	  * Formats the current time as "Month D, YYYY  H:M  AM/PM" with two-space gaps. Calendar.MONTH
	  * is 0-based, so it indexes monthName directly. AM_PM is 0 or 1 for the AMPM index. HOUR runs
	  * 0–11, so twelve o'clock shows as 0. Minutes are not zero-padded, so seven past shows as
	  * ":7".
	  */
	 public String now()
		{
			Calendar cal = Calendar.getInstance();
			String [] monthName = {"January", "February","March", "April",
								   "May", "June", "July", "August",
								   "September","October","November", "December"};
			String [] AMPM = {"AM","PM"};
			
			String month = monthName[cal.get(Calendar.MONTH)];
			String Year = cal.get(Calendar.YEAR) + "";
			String Date = cal.get(Calendar.DAY_OF_MONTH) + "";
			String Hrs = cal.get(Calendar.HOUR) + "";
			String Min = cal.get(Calendar.MINUTE) + "";
			String AM_PM = AMPM[cal.get(Calendar.AM_PM)] + "";
			
			return month + " " + Date + ", " + Year + "  " + Hrs + ":" + Min + "  " + AM_PM;
		}
	 
	 /**
	  * Each level selects a fixed set of WL codes: 15 for level 1, 24 for level 2 and 21 for level
	  * 3. Any other level leaves the query empty. The result is flat pairs, [WL, row count, ...],
	  * with one pair per listed WL that has rows whose Language contains AppLanguage.
	  */
	 public ArrayList<String> getWorldList(int Level)
		{
			ArrayList<String> WorldList = new ArrayList<String>();
			String SqlQuery = "";
			if(Level == 1)
				SqlQuery = "SELECT WL ,count(*) FROM hhWL where WL in ('WL 2', 'WL 13', 'WL 14', 'WL 24', 'WL 28', 'WL 31', 'WL 38', 'WL 39', 'WL 57', 'WL 58', 'WL 64', 'WL 66', 'WL 67' , 'WL 71' ,'WL 72') and Language Like '%"+CommonStringAndFunction.AppLanguage + "%' group By WL";
			if(Level == 2)
				SqlQuery = "SELECT WL ,count(*) FROM hhWL where WL in ('WL 1','WL 4','WL 7','WL 9','WL 15','WL 16','WL 17','WL 18','WL 26','WL 27','WL 32','WL 36','WL 43','WL 44','WL 45','WL 48','WL 51','WL 54','WL 65','WL 59','WL 68','WL 69','WL 81','WL 82') and Language Like '%"+CommonStringAndFunction.AppLanguage + "%' group By WL";
			if(Level == 3)
				SqlQuery = "SELECT WL ,count(*) FROM hhWL where WL in ('WL 6','WL 8','WL 10','WL 11','WL 20','WL 21','WL 22','WL 23','WL 29','WL 30','WL 40','WL 41','WL 49','WL 52','WL 60','WL 61','WL 70','WL 74','WL 77','WL 79','WL 80') and Language Like '%"+CommonStringAndFunction.AppLanguage + "%' group By WL";
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{
							WorldList.add(objCursor.getString(0));
							WorldList.add(objCursor.getInt(1) + "");
							objCursor.moveToNext();
						}
					objCursor.close();
					}
				}catch (SQLException mSQLException){}
				finally
				{
					if(objCursor != null)
						objCursor.close();
				}
				
				return WorldList;			
		}
	 
	 /**
	  * Level is inserted raw inside IN (...), so the caller must pass a ready SQL list such as
	  * "'WL 1','WL 4'". The language filter here is fixed to English instead of AppLanguage.
	  */
	 public ArrayList<String> getWorldList(String Level)
		{
			ArrayList<String> WorldList = new ArrayList<String>();
			String SqlQuery = "SELECT WL ,count(*) FROM hhWL where WL in ("+Level+") and Language Like '%English%' group By WL";
			Cursor objCursor = null;
			
			try
			{
			objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
			
			if (objCursor != null) 
			{			
				int RowCount = objCursor.getCount();
				objCursor.moveToFirst();
				for(int i =0 ; i < RowCount; i++)
					{
						WorldList.add(objCursor.getString(0));
						WorldList.add(objCursor.getInt(1)+"");
						objCursor.moveToNext();
					}
				objCursor.close();
				}
			}catch (SQLException mSQLException){}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			
			return WorldList;		
		}
	 
	 /**
	  * Returns one entry per distinct WL of the lesson's English rows, with '^' shown as ','.
	  * Grouping uses the stored value, so "WL 3^WL 7" is one entry that appears as "WL 3,WL 7".
	  */
	 public ArrayList<String> getWorldListLesson(int LessonID)
		{
			ArrayList<String> WorldList = new ArrayList<String>();
		
			String SqlQuery = "SELECT replace(WL, '^', ',') FROM hhSentenceWL where  LessonNo = " + LessonID+" and Language = 'English' group by WL";
			
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{
							WorldList.add(objCursor.getString(0));
							objCursor.moveToNext();
						}
					
					objCursor.close();
					}
					
				}catch (SQLException mSQLException){}
				finally
				{
					if(objCursor != null)
						objCursor.close();
				}
				
				return WorldList;
		}
	 
	 /**
	  * Reads the selected-language column of hhWLMaster for one WL. The last matching row wins, an
	  * empty string comes back when none match, and a NULL cell yields null.
	  */
	 public String getVocHeading(String strWL)
		{
			String VocHeading = "";
			CommonStringAndFunction objFunction = new CommonStringAndFunction(); 
			String Language = objFunction.GetSelectedLangage();
			
			String SqlQuery = "SELECT " + Language + " FROM hhWLMaster   where  WL = '" + strWL + "'";
			
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
			
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{
							VocHeading = objCursor.getString(0);
							objCursor.moveToNext();
						}
					objCursor.close();
					}
				}catch (SQLException mSQLException){}
				finally
				{
					if(objCursor != null)
						objCursor.close();
				}
				
				return VocHeading;
		}
	 
	 /**
	  * Emits four entries per note, sorted by lessonid: the lesson id as text, the note text, a
	  * label such as "Lesson 4 : " followed by the stored date, and the NotesID as text. Callers
	  * must step through the list four at a time.
	  */
	 public ArrayList<String> getNotesList()
		{
			ArrayList<String> NotesList = new ArrayList<String>();
			String SqlQuery = "SELECT lessonid , NotesName, Date , NotesID  FROM Notes order By lessonid ";
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{
							NotesList.add(objCursor.getInt(0) + "");
							NotesList.add(objCursor.getString(1));
							NotesList.add("Lesson " + objCursor.getInt(0) + " : "+objCursor.getString(2));
							NotesList.add(objCursor.getInt(3)+ "");
							
							objCursor.moveToNext();
						}
					objCursor.close();
					}
				}catch (SQLException mSQLException){}
				finally
				{
					if(objCursor != null)
						objCursor.close();
				}
				
				return NotesList;		
		}
	 
	 /**
	  * Returns each lesson id that has at least one note, once, in ascending order.
	  */
	 public ArrayList<Integer> getNotesLessonList()
		{
			ArrayList<Integer> NotesLessonList = new ArrayList<Integer>();
		
			String SqlQuery = " SELECT lessonid FROM Notes group By lessonid  order By lessonid";
			
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{
							NotesLessonList.add(objCursor.getInt(0));
							objCursor.moveToNext();
						}
					objCursor.close();
					}
					
				}catch (SQLException mSQLException){}
				finally
				{
					if(objCursor != null)
						objCursor.close();
				}
			return NotesLessonList;		
		}
	 
	 /**
	  * Uses the same four-entry layout as getNotesList, limited to one lesson. The third entry is
	  * the raw Date, where a NULL becomes "null", rather than the "Lesson N :" label.
	  */
	 public ArrayList<String> getSingleNotesList(int LessonID)
		{
			ArrayList<String> NotesList = new ArrayList<String>();
			String SqlQuery = "SELECT lessonid , NotesName, Date ,NotesID FROM Notes where lessonid = " + LessonID + " order By lessonid ";
			
			Log.d("Query ", SqlQuery);
			
			Cursor objCursor = null;
			
			try
			{
				objCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,null);
				
				if (objCursor != null) 
				{			
					int RowCount = objCursor.getCount();
					objCursor.moveToFirst();
					for(int i =0 ; i < RowCount; i++)
						{
							NotesList.add(objCursor.getInt(0)+ "");
							NotesList.add(objCursor.getString(1));
							NotesList.add(objCursor.getString(2)+ "");
							NotesList.add(objCursor.getInt(3)+ "");
							objCursor.moveToNext();
						}
					objCursor.close();
					}
				}
			catch (SQLException mSQLException){}
			finally
			{
				if(objCursor != null)
					objCursor.close();
			}
			return NotesList;
		}	
	 
	 /**
	  * delete returns the number of rows removed, which is 0 for an unknown NotesID. The log line
	  * rebuilds the equivalent SQL text next to that count. Only SQLException is caught.
	  */
	 public void DeleteNote(int NotesID)
		{
			try
			{
				int deletedRows = m_sqlDataBaseObj.delete("Notes", " NotesID = " + NotesID, null);
				Log.d("Quewry------------------------->", "Delete from Notes where NotesID = " + NotesID + "______________>" + deletedRows);
			} 
			catch(SQLException e) 
			{
			 	Log.e("Delete Items -> SQLExceptionCaught",e.toString());
			}
		} 
}
