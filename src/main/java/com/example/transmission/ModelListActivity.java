/*
 * Lists the model text files found under the model folder on external storage and lets the user
 * pick one, create one from fixed starting content, or delete one. Select and delete save the
 * chosen name in the "sp_demo" preferences under "model_name", with "Model_Flag" set to 1. The
 * name list is also the adapter's data, so every rescan clears it, refills it through getFileName
 * and then notifies the adapter. Display names are cut out of each map's string form, so the
 * "/model/" prefix added by getFileName and the offset 13 used by the listeners must stay in step.
 * Every button of the select and delete dialogs calls finish().
 */
package com.example.transmission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

public class ModelListActivity extends Activity {
	
	private ListView ModelListView;
	private SimpleAdapter adapter;
	private TextView DisTextView;
	private String DisModelName;
	private String selectedModelName;
	private Button NewModelBT;
	private Button SelectModelBT;
	private Button DeleteModelBT;
	/**
	 * Backing list shared with the adapter: each entry is a HashMap whose "Name" key holds a
	 * string such as "/model/abc.txt" for a file named abc.txt; getFileName only appends, so
	 * callers clear it before rescanning.
	 */
	private ArrayList name = new ArrayList();
	
	
	private String savefileStr;
	/**
	 * Replaced by the typed name plus ".txt" each time a new model is confirmed; getFileName
	 * declares a local of the same name that does not touch this field.
	 */
	private String fileName = "Model-01.txt";
	
	/**
	 * Set to 1 or 0 by readTxtFromFile, depending on whether the requested file existed.
	 */
	public int FileExistFlag = 0;
	public int ExNumber = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.model_list);  
        
 		NewModelBT = (Button)findViewById(R.id.btn_new_model);
 		SelectModelBT = (Button)findViewById(R.id.btn_new_select);
 		DeleteModelBT = (Button)findViewById(R.id.btn_new_delete);
        
 		DisTextView = (TextView)findViewById(R.id.title_model);
 		ModelListView = (ListView)findViewById(R.id.listview_model); 
 		
        // The folder is scanned only when external storage is mounted; otherwise the list stays
        // empty and the no-model message below is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
 		  	String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/model/";
 		  	// listFiles returns null for a missing or unreadable folder, which getFileName treats
 		  	// as no files.
 		  	File[] files = new File(path).listFiles();
 		  	getFileName(files);
 		}
        adapter=new SimpleAdapter(this, name,R.layout.list_item1, new String[]{"Name"},new int[]{R.id.txt_tv});
    	ModelListView.setAdapter(adapter); 
    	// Count used by the select and delete buttons. It is refreshed after a delete and after a
    	// new model is created.
    	ExNumber = name.size();
    	if(ExNumber == 0 ){
    		DisTextView.setText("没有模型文件，请新建模型！");
    	}
    	else{
    		// The map's string form looks like "{Name=/model/abc.txt}"; "{Name=/model/" is 13
    		// characters, so substring(13, last '.') gives "abc". The first entry, in whatever
    		// order listFiles returned, becomes the initial selection.
    		selectedModelName = name.get(0).toString();
    		int iSeparator = selectedModelName.lastIndexOf(".");
    		selectedModelName = selectedModelName.substring(13, iSeparator);
				
    		DisModelName   = selectedModelName;
    		DisTextView.setText(DisModelName);
    	}
	 	ModelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 		@Override
	 		public void onItemClick(AdapterView <?> adv, View v, int position, long id) { 		
	 			// The item is the HashMap from the list; joining it with "" gives the same
	 			// "{Name=...}" form, which is cut the same way as in onCreate.
	 			Object m_obj = ModelListView.getItemAtPosition(position);
				String cc= "" + m_obj;
				
				int iSeparator = cc.lastIndexOf(".");
				cc = cc.substring(13, iSeparator);
				
	 			selectedModelName = cc;
				DisModelName = cc;
				DisTextView.setText(DisModelName);
			} 
      	}); 
	 	SelectModelBT.setOnClickListener(new View.OnClickListener(){  
	    	@Override  
	        public void onClick(View v){   
		    	    // The preferences are committed before the count is checked, so they are
		    	    // written even when no model exists; commit writes them synchronously.
		    	    SharedPreferences.Editor editorSp = getSharedPreferences("sp_demo", 0).edit();
					editorSp.putString("model_name", selectedModelName);
					editorSp.putInt("Model_Flag", 1);
					editorSp.commit();
 
	    	    	if(ExNumber > 0){
	    	    		new AlertDialog.Builder(ModelListActivity.this).setIcon(android.R.drawable.ic_dialog_info).setTitle(getResources().getString(R.string.MODSELTitle)).setMessage(getResources().getString(R.string.MODNAMETitle)+DisModelName)
					 		.setNegativeButton(getResources().getString(R.string.GPSno),new DialogInterface.OnClickListener() {
					 	    	public void onClick(DialogInterface dialog, int which) { 
					 	    		finish();
					 	    	} 
					 		})
							.setPositiveButton(getResources().getString(R.string.GPSyes),new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}})
							.show(); 
					}
	    	    	else{
	    	    		new AlertDialog.Builder(ModelListActivity.this).setIcon(android.R.drawable.ic_dialog_info).setTitle(getResources().getString(R.string.MODSELFaile)).setMessage(getResources().getString(R.string.MODSELnone))
					 		.setNegativeButton(getResources().getString(R.string.GPSno),new DialogInterface.OnClickListener() {
					 	    	public void onClick(DialogInterface dialog, int which) { 
					 	    		finish();     
					 	    		Toast.makeText(ModelListActivity.this, getResources().getString(R.string.MODSELFaile), Toast.LENGTH_SHORT).show();
					 	    	} 
					 		})
							.setPositiveButton(getResources().getString(R.string.GPSyes),new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
									Toast.makeText(ModelListActivity.this, getResources().getString(R.string.MODSELFaile), Toast.LENGTH_SHORT).show();
								}})
							.show(); 
	    	    	}
	 		}  
		}); 
	 	DeleteModelBT.setOnClickListener(new View.OnClickListener(){  
	    	@Override  
	        public void onClick(View v){   
	   
	    	    	// Deletion is offered only when at least two models exist, so this screen
	    	    	// cannot remove the last remaining model file.
	    	    	if(ExNumber > 1){	
	    	    		new AlertDialog.Builder(ModelListActivity.this).setIcon(android.R.drawable.ic_dialog_info).setTitle(getResources().getString(R.string.MODDELTitle)).setMessage(getResources().getString(R.string.MODNAMETitle)+DisModelName)
							.setNegativeButton(getResources().getString(R.string.GPSno),new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {	
									finish();
								}
							}) 
							
							.setPositiveButton(getResources().getString(R.string.GPSyes),new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {	
									String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/";		
									// DisModelName holds the bare name without folder or
									// extension; deletefile adds ".txt".
									deletefile(path, DisModelName);
									
									// The list must be emptied before rescanning because
									// getFileName only appends; without this every entry would
									// appear twice.
									name.clear();	
									adapter.notifyDataSetChanged() ;	
									if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
										String path01 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/model/";
										File[] files = new File(path01).listFiles();
										getFileName(files);
									}
									
									adapter.notifyDataSetChanged() ;	
									ModelListView.setSelection(adapter.getCount() -1);
									ModelListView.setAdapter(adapter); 					    	   
									ExNumber = name.size();	
									// Both branches overwrite model_name, with an empty string
									// when no file remains and otherwise with the first listed
									// name cut out as in onCreate, so the deleted name is not left
									// saved.
									if(ExNumber == 0 ){
										Toast.makeText(ModelListActivity.this, getResources().getString(R.string.MODNEWnone), Toast.LENGTH_SHORT).show();
										SharedPreferences.Editor editorSp = getSharedPreferences("sp_demo", 0).edit();
										editorSp.putString("model_name", "");
										editorSp.putInt("Model_Flag", 1);
										editorSp.commit();
										
										DisModelName = "";
									}
									else{
										selectedModelName = name.get(0).toString();
										int iSeparator = selectedModelName.lastIndexOf(".");
										selectedModelName = selectedModelName.substring(13, iSeparator);
										
										SharedPreferences.Editor editorSp = getSharedPreferences("sp_demo", 0).edit();
										editorSp.putString("model_name",selectedModelName);
										editorSp.putInt("Model_Flag", 1);
										editorSp.commit();
											
										DisModelName   = selectedModelName;
										DisTextView.setText(DisModelName);
									}
									finish();
								} 
								})					
							.show();
	    	    	}
	    	    	else{
	    	    		new AlertDialog.Builder(ModelListActivity.this).setIcon(android.R.drawable.ic_dialog_info).setTitle(getResources().getString(R.string.MODDELFaile)).setMessage(getResources().getString(R.string.MODDELnone))
					 		.setNegativeButton(getResources().getString(R.string.GPSno),new DialogInterface.OnClickListener() {
					 	    	public void onClick(DialogInterface dialog, int which) {
					 	    		finish();
					 	    		Toast.makeText(ModelListActivity.this, getResources().getString(R.string.MODDELFaile), Toast.LENGTH_SHORT).show();
					 	    		} 
					 		})
							.setPositiveButton(getResources().getString(R.string.GPSyes),new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									finish();
									Toast.makeText(ModelListActivity.this, getResources().getString(R.string.MODDELFaile), Toast.LENGTH_SHORT).show();
								}})
							.show();
	    	    	}
	 		}	
		});
	 	NewModelBT.setOnClickListener(new View.OnClickListener(){  
	    	@Override  
	        public void onClick(View v){
	    		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/model/";
	    		// Fixed starting content written into each new model file.
	    		savefileStr = "S00100000787878787878787870707070707070707070707070707070424210424242424213027E2Y"+
		    			"G41E2D3C4855680DCDCDCDCDC1409632A696674747474747474740074746474647464640135006D2Z"+
		    			"H0000000000000000000000000000000000000000000000000000000000000000000000000000000X"+
		    			"I0000000000000000000000000000000000000000000000000000000000000000000000000000000V";
					
	    		final EditText inputModelName = new EditText(ModelListActivity.this);
	    		// Names are limited to 9 characters; an empty entry produces a file named ".txt".
	    		inputModelName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(9)}); 
	    		AlertDialog.Builder builder = new AlertDialog.Builder(ModelListActivity.this);
	    		builder.setTitle(getResources().getString(R.string.MODNEWTitle)).setIcon(android.R.drawable.ic_dialog_info).setView(inputModelName).setNegativeButton(getResources().getString(R.string.GPSno), null);
	    		builder.setPositiveButton(getResources().getString(R.string.GPSyes), new DialogInterface.OnClickListener() {				
	    			@Override
	    			public void onClick(DialogInterface dialog, int which) {
	    				String filenameStr;
	    				filenameStr = inputModelName.getText().toString();
	    				fileName = filenameStr + ".txt";
		    			// A file that already has this name is written over from its start; see
		    			// writeTxtToFile.
		    			writeTxtToFile(savefileStr, path, fileName);
		    			
		    			name.clear();	
		    			adapter.notifyDataSetChanged() ;	
		    			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		    			  	String path01 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/model/";
		    			  	File[] files = new File(path01).listFiles();
		    			  	getFileName(files);
		    			}
		    			
		    			adapter.notifyDataSetChanged() ;	
		    			ModelListView.setSelection(adapter.getCount() -1);
		    			ModelListView.setAdapter(adapter); 	    		
		    			ExNumber = name.size();
		    			// The new name becomes the selection on screen only: unlike select and
		    			// delete, nothing is saved to preferences and the activity stays open.
		    			DisModelName = filenameStr;
		    			selectedModelName = filenameStr;
		    			DisTextView.setText(DisModelName);			
	    			}
				}); 		
	    	    builder.show(); 
	 		}	
		});
	 
	} 

	@Override  
    public void onStart(){  
        super.onStart();  
    }
	
	@Override
    public void onStop() {
        super.onStop();
    }
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	}

	//获取文件目录下的文件名	
	private void getFileName(File[] files) {
 		    if (files != null) {
 		      for (File file : files) {
 		        if (file.isDirectory()) {
 		          // Subfolders are scanned recursively, and their files are listed with the same
 		          // "/model/" prefix and no subfolder name.
 		          getFileName(file.listFiles());
 		        }					
 		        else {
						// For abc.txt this builds "/model/abc.txt.txt"; cutting at the last '.'
						// below leaves "/model/abc.txt", the form that the 13-character offset in
						// the listeners relies on.
						String fileName = "/model/" + file.getName()+".txt";
						// 判断是否是txt结尾	
						if (file.getName().endsWith(".txt")) {
							HashMap map=new HashMap();
							
							// 获取后缀名前的分隔符“.”在fileName中的位置。
							int iSeparator = fileName.lastIndexOf(".");
							fileName = fileName.substring(0, iSeparator);
							
						    Log.i("ModelList", "文件名txt：：   "+ fileName); 

							map.put("Name",fileName);
							name.add(map);
						}  
 		        }
 		    }
   		}
 	}  
	
//保存Txt格式文件	
	private void writeTxtToFile(String strcontent, String filePath,
			String fileName) {
		//生成文件夹之后，再生成文件，不然会出错
		makeFilePath(filePath, fileName);
		
		// makeFilePath has already tried to create the folder and the file, so the existence check
		// below acts only if that failed; it then creates every missing parent folder.
		String strFilePath = filePath + fileName;
		try {
			File file = new File(strFilePath);
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + strFilePath);
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// "rwd" writes the content to storage synchronously. Writing starts at offset 0
			// without truncating, so a longer existing file keeps its bytes beyond the new
			// content.
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			raf.seek(0);
			raf.write(strcontent.getBytes());	
			raf.close();
		} catch (Exception e) {
			// Any failure is only logged; the caller still rescans the folder and shows the new
			// name.
			Log.e("TestFile", "Error on write File:" + e);
		}
	}
	
	//生成文件
	public File makeFilePath(String filePath, String fileName) {
		File file = null;
		// makeRootDirectory uses mkdir, which creates only the last folder level, so the parent
		// directory must already exist.
		makeRootDirectory(filePath);
		
		try {
			file = new File(filePath + fileName);
			if (!file.exists()) {
				// If the folder could not be made, createNewFile throws IOException; it is caught
				// and printed, and the File object is still returned.
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}
	
	//生成文件夹
	public static void makeRootDirectory(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				file.mkdir();
			}
		} catch (Exception e) {
			Log.i("error:", e + "");
		}
	}   
	
// 读取指定TXT文件的内容	
	public String readTxtFromFile(String filePath, String fileName) {
		// Returns the first read of up to 1024 bytes as a string, "no01" when the file is missing,
		// and "no02" after an I/O error. FileExistFlag records whether the file existed.
		byte[] temp = new byte[1024];
		
		File file = new File(filePath+fileName);
		
		if (!file.exists()) {
			FileExistFlag = 0; 
			Toast.makeText(ModelListActivity.this, "/model/model01.txt File does not exist", Toast.LENGTH_SHORT).show();
			return "no01"; 
		}
		else{

			FileExistFlag = 1;
			FileInputStream fis;
			try {		
				fis = new FileInputStream(file);           
				// A single read fills at most 1024 bytes, so only the first 1024 bytes of a larger
				// file are returned. read returns -1 for an empty file, and the clamp below turns
				// that into an empty string.
				int lenNum = fis.read(temp);
				fis.close();

				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				outStream.write(temp, 0, Math.max(lenNum, 0));
					
				// The bytes are decoded with the platform default charset.
				return new String(outStream.toByteArray());

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after an exception while opening or reading the file.
		return "no02";
	}
	

	public void deletefile(String path, String number) {  
		// The folder is created if it is missing before the file is looked up, so a missing folder
		// ends in the not-found toast rather than an error.
		makeRootDirectory(path);
		try{  
			File file = new File(path +  number+".txt");
			System.out.println(file.isFile());
			// Only a regular file is deleted. The result of delete() is not checked; the caller's
			// rescan shows whether the file is gone.
			if(file.isFile())  
			{  
				file.delete();  
				} 
			else{
				Toast.makeText(ModelListActivity.this, getResources().getString(R.string.MODNEWnone), Toast.LENGTH_SHORT).show();
			}
	    }  
		catch(Exception e){  
	     e.printStackTrace();  
	   	}  
	} 
	
}
