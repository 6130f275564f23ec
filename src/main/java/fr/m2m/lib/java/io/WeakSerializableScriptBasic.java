/*
 * Converts an object's serializable fields to and from a plain-text script file of typed variable
 * lines, using the field-extraction and copy helpers of WeakSerializable. On the write path,
 * members are extracted into listVariables, rendered as aligned text and written to disk only when
 * the text differs from the file's current content. On the read path, file lines are parsed into
 * listVariables, then copied into the object's fields. listVariables is state shared by these
 * steps, and every read or extract clears it, so a read or extract must come right before the
 * render or fusion that uses it. Failures are mostly recorded through setError instead of being
 * thrown, and the static helpers return them through getError.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.java.util.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;

public class WeakSerializableScriptBasic extends WeakSerializable
{
	private final fr.m2m.lib.java.io.MFile file;
	/**
	 * Maps a variable name to its variable; the extract methods replace the whole map, so other
	 * references to the old map do not see new content.
	 */
	private HashMap<String, IVariable>  listVariables = new HashMap<String, IVariable>();
	
	public WeakSerializableScriptBasic(String path)
	{
		file = new MFile(path);
	}

	public void delete()
	{
		file.delete();
	}
	public boolean exists()
	{
		return file.exists();
	}
	
	/**
	 * Prefixes every message with the file's absolute path, so errors collected from several files
	 * can be told apart.
	 */
	@Override
	protected void setError(String txt) 
	{
		super.setError("FileConfig: <" + file.getAbsolutePath()+"> Error: " + txt);
	}
	
	/**
	 * Returns an empty array for blank lines and for lines that start with a comment marker, which
	 * the reader then skips. Runs of spaces are collapsed first, so "  integer   nb1  = 100"
	 * becomes "integer nb1 = 100" before it is split.
	 */
	protected String[] parseLine(String line)
	{
		line = line.trim();
		while (line.indexOf(' ')==0) 	{line= line.substring(1);}
		while (line.indexOf("  ")>-1) 	{line = line.trim().replace("  "," ");	}
		if (line.startsWith("//")) 		{return new String[0];}
		if (line.startsWith("rem ")) 	{return new String[0];}
		if (line.startsWith("*")) 		{return new String[0];}
		if (line.startsWith("/*")) 		{return new String[0];}
		if (line.startsWith("*/")) 		{return new String[0];}
		return StringUtil.split(line, " ", 1);
	}
	
	/**
	 * The type is matched without regard to case, and an array type yields a one-element array
	 * that later "+=" lines extend. Malformed numbers make the Integer and Double conversions
	 * throw NumberFormatException, while the Boolean conversions give false for any text other
	 * than "true". An unknown type records an error and returns null.
	 */
	protected IVariable createVariableScript(String itype, String name, String data)
	{
		String type = itype.toLowerCase();
		Object obj = null;
		if (type.equals("string"))  		{obj = new String(data);}
		else if (type.equals("string[]")) 	{obj = new String[] {data};}
		else if (type.equals("boolean"))  	{obj = new Boolean(data);}
		else if (type.equals("boolean[]")) 	{obj = new Boolean[] {Boolean.parseBoolean(data)};}
		else if (type.equals("integer"))  	{obj = new Integer(data);}
		else if (type.equals("integer[]")) 	{obj = new Integer[] {Integer.parseInt(data)};}
		else if (type.equals("double"))  	{obj = new Double(data);}
		else if (type.equals("double[]")) 	{obj = new Double[] {Double.parseDouble(data)};}
		if (obj!=null)
		{
			return createVariable(name,obj, "", "");
		}
		else
		{
			setError("type not supported: " + itype+ " ("+name+")");
			return null;
		}
	}
	
	/** read file content to string
	 * 
	 */
	public String readFileToString()
	{
		// The variable map is cleared even though only raw text is read, so a fusion after this
		// call copies nothing.
		listVariables.clear();
		
		String txt = null;
		try 
		{
			txt = MFile.readFileToString(file.getAbsolutePath());
		} 
		catch (FileNotFoundException e) 
		{
			setError("Exception: FileNotFoundException");
		} 
		catch (IOException e) 
		{
			setError("Exception: IOException");
		} 		
		return txt;
	}
	/** read file to create id (type / name / data) for all lines
	 * 
	 */
	public void readFileToCollectionVariables()
	{
		// Lines of four tokens ("type name op data") declare a variable, and lines of three tokens
		// ("name op data") change one that was declared earlier. For example, "integer[] nb = 1"
		// followed by "nb += 2" builds a two-element array.
		listVariables.clear();
		
		BufferedReader inp = null;
		try 
		{
			inp = new BufferedReader(new FileReader(file.getAbsolutePath()));

			while (inp.ready()) 
			{
				String	type = null;
				String	name = null;
				String	data = null;
				String	operator = null;
				IVariable	var = null;

				String line = inp.readLine();
				String [] bloc = parseLine(line);
				if (bloc.length>0)
				{
					if (bloc.length==3)
					{
						name 	 = bloc[0];
						operator = bloc[1];
						data	 = bloc[2];

						var = listVariables.get(name);
						if (var==null)
						{
							setError("variable not create: <" + name + ">");
						}
						else 
						{
							// "=" replaces the value and "+=" appends an element; this pairing
							// matches what writeCollectionVariablesToString emits for arrays.
							if (operator.equals("="))  		{var.setData(data);}
							else if (operator.equals("+=")) {var.addData(data);}
							else {setError("operator not supported: <"+operator+">");}
						}
					}
					else if (bloc.length==4)
					{
						type 	 = bloc[0];
						name 	 = bloc[1];
						operator = bloc[2];
						data	 = bloc[3];

						var = listVariables.get(name);
						// A redeclaration is reported, and also reported as a type change when the
						// types differ, yet the new variable still replaces the old one.
						if (var!=null)
						{
							setError("variable already created: <" + name + ">");
							if (!type.toLowerCase().equals(var.getType().toLowerCase()))
							{
								setError("new variable have not same type: <" + type + ">");
							}
						}
						// Exceptions thrown while parsing a value are not caught in this method;
						// readFileToObject catches them as a general Exception.
						var = createVariableScript( type, name, data);
						if (var!=null)
						{
							listVariables.put(name, var);							
						}
					}
					else
					{
						setError("line not supported: " + line);
					}
				}
			}			
		} 
		catch (FileNotFoundException e) 
		{
			setError("Exception: FileNotFoundException");
		} 
		catch (IOException e) 
		{
			setError("Exception: IOException");
		} 
		finally
		{
			if (inp!=null) 			
				try 
				{
					inp.close();
				} 
				catch (IOException e1) 
				{
					setError("Exception: IOException (on close)");
				}
		}
	}

	/**
	 * Hooks for header and footer text; writeObjectToFile overrides getInfoStart to insert its
	 * info string.
	 */
	protected String getInfoStart() 	{return "";}
	protected String getInfoEnd() 	{return "";}
	
	/** extract member from object to list of listVariables
	 * 
	 * @param obj
	 */
	public void extractMembersToCollectionVariables(IWeakSerializable obj)
	{
		listVariables.clear();
		listVariables  = extractFromObjectToVariables(obj, getAbsoluteFields(obj.getClass(),""));
	}	

	/** extract member from object to list of listVariables
	 * 
	 * @param obj
	 */
	public void extractMembersToCollectionVariables(Object obj, IFieldEnable enabler)
	{
		listVariables.clear();
		listVariables = extractFromObjectToVariables(obj, getAbsoluteFields(obj.getClass(), enabler, ""));
	}	
	
	/** write string to file
	 * 
	 */
	public void writeStringToFile(String txt)
	{
		try 
		{
			MFile.writeStringToFile(file.getAbsolutePath(), txt);
		} 
		catch (IOException e) 
		{
			setError("Exception: IOException");
		}
	}
	
	/** write listVariables to string
	 * 
	 */
	public String writeCollectionVariablesToString()
	{
		String txt = null;

		BufferedWriter	    out = null; 
		StringWriter 		str = null;

		try	
		{
			str = new StringWriter();
			// Each write(String) call here goes through this override, which replaces é, è and à
			// with plain letters. Its parameter hides the outer StringWriter variable.
			out = new BufferedWriter(str)
			{
				public void write(String str) throws IOException
				{
					str = str.replace("é", "e");
					str = str.replace("è", "e");
					str = str.replace("à", "a");
					super.write(str);
				}
			};
			
			out.write(getInfoStart());out.write("\n");
			for (IVariable var:listVariables.values())
			{
				String type = var.getType();
				String name = var.getName();
				if (var.isArray())
				{
					// The type is padded to 12 columns and the name to 20. Element 0 is written
					// with "  =" and each later element on its own line with " +=", so reading the
					// file rebuilds the array. For example, st2 {"est","pas là"} gives "st2  =
					// est" followed by "st2 += pas la".
					String line = String.format("%-12s", type)+" "+ String.format("%-20s", name) + "  = "+ var.getData(0)+"\n"; 
					out.write(line);			
					for (int i = 1; i < var.getLength(); i++) 
					{
						line =  String.format("%-12s", " ")+" "+ String.format("%-20s", name) + " += "+ var.getData(i)+"\n";
						out.write(line);
					}
					out.write("\n");			
				}
				else
				{
					String line = String.format("%-12s", type)+" "+ String.format("%-20s", name) + "  = "+ var.getData()+"\n"; 
					out.write(line);			
					out.write("\n");			
				}
			}
			out.write("\n");out.write(getInfoEnd());
		}
		catch (IOException e) 					{setError("Exception: IOException");	}
		finally
		{
			if (out!=null) 		
			{
				try 
				{
					// The BufferedWriter must be flushed before the StringWriter buffer is read;
					// otherwise text still held in the writer would be missing from txt.
					out.flush();
					out.close();
				}
				catch (IOException e1) 
				{
					setError("Exception: IOException (on close)");
				}
			}
			
			if (str!=null) 			
			{
				try 
				{
					txt = str.getBuffer().toString();
					str.flush();
					str.close();
				} 
				catch (IOException e1) 
				{
					setError("Exception: IOException (on close)");
				}
			}
		}
		return txt;
	}
	

	
	/** fusion listVariables to object
	 * 
	 * @param obj
	 */
	public Object fusionCollectionVariablesToMembers(IWeakSerializable obj) throws Exception
	{
		// Copies whatever listVariables holds, so readFileToCollectionVariables must be called
		// first.
		return copyFromVariablesToObject(obj, getAbsoluteFields(obj.getClass(), ""), listVariables);
	}

	public Object fusionCollectionVariablesToMembers(Object obj, IFieldEnable enabler) throws Exception
	{
		return copyFromVariablesToObject(obj, getAbsoluteFields(obj.getClass(), enabler, ""), listVariables);
	}
	
	/**
	 * A missing file is reported as an error state, not thrown; other exceptions from reading or
	 * fusing are caught and stored the same way.
	 */
	public static StateError readFileToObject(IWeakSerializable obj, String file)
	{
		WeakSerializableScriptBasic wssb = new WeakSerializableScriptBasic(file);
		try 
		{
			if (wssb.exists())
			{		
				wssb.readFileToCollectionVariables();
				wssb.fusionCollectionVariablesToMembers(obj);
			}
			else
			{
				wssb.setError("file not exist");			
			}
		} 
		catch (Exception e) 
		{
			wssb.setError(e);
		}
		return wssb.getError();
	}
	
	/**
	 * The file is rewritten only when the rendered text differs from its current content: a
	 * changed file is deleted and then written again, and an unchanged file is left as it is.
	 */
	public static StateError writeObjectToFile(IWeakSerializable obj, String file, final String info)
	{
		WeakSerializableScriptBasic wssb = new WeakSerializableScriptBasic(file)
		{
			protected String getInfoStart()
			{
				if (info!=null)
				{
					return info;
				}
				return "";
			}
		};
		try 
		{
			wssb.extractMembersToCollectionVariables(obj);
			String txtNew = wssb.writeCollectionVariablesToString();
			
			if (wssb.exists())
			{
				String txtOld = wssb.readFileToString();
				if (!txtNew.equals(txtOld))
				{
					wssb.delete();
				}
			}
			if (!wssb.exists())
			{		
				wssb.writeStringToFile(txtNew);
			}
		} 
		catch (Exception e) 
		{
			wssb.setError(e);
		}
		return wssb.getError();
	}

	static class TestWeakScript implements IWeakSerializable
	{
		@WSerialize String st1 = "lucien";
		@WSerialize String[] st2 = {"est","pas là"};
		@WSerialize int    nb1 = 100;
		@WSerialize float[] nb2 = {10.0f,20.0f,30.0f};
	}
	/**
	 * Writes the sample TestWeakScript fields to TestWeakScript.bas, relative to the working
	 * directory.
	 */
	public static void main(String[] argsOrgine)
	{
		WeakSerializableScriptBasic serial = new WeakSerializableScriptBasic("TestWeakScript.bas");
		{
			TestWeakScript t = new TestWeakScript();
			// write to file
			serial.extractMembersToCollectionVariables(t);
			serial.writeStringToFile(serial.writeCollectionVariablesToString());
		}
	}
}
