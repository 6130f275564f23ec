/*
 * Converts an object's selected fields into a flat text form, and rebuilds an object from that
 * text. Serializing gathers field values into variables, then writes a ClassObject header. After
 * it comes one record per scalar member or per array element. Records are separated by the member
 * delimiter, and the key=value parts inside a record by the sub-delimiter. Deserializing reads the
 * class name from the header and creates an instance with its public no-argument constructor. It
 * then matches each record to a variable by prefix and name, and copies the variables back into
 * the object. The delimiters are per-instance settings, so writer and reader must agree on them.
 */
package fr.m2m.lib.java.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class WeakSerializableText extends WeakSerializable
{	
	/** define delimiter member
	 * @param memberDelimiter
	 */
	public void setMemberDelimiter(String memberDelimiter) {this.memberDelimiter = memberDelimiter;}
	/** define subdelimiter member
	 * @param memberSubDelimiter
	 */
	public void setMemberSubDelimiter(String memberSubDelimiter) {this.memberSubDelimiter = memberSubDelimiter;}
	
	/** get delimiter member
	 * @return string
	 */
	public String getMemberDelimiter() {return memberDelimiter;}
	/** get subdelimiter member
	 * @return string
	 */
	public String getMemberSubDelimiter() {return memberSubDelimiter;}
	
	/** delimiter member 
	 */
	private String memberDelimiter = ":";
	
	/** subdelimiter member
	 */
	private String memberSubDelimiter = "!";
	
	/** serialize object into a text
	 * @param obj
	 * @param fields
	 * @return string serialize
	 */
	public String serializeToString(Object obj, AbsoluteField[] fields)
	{
		// Variables to String
		if (obj==null)	return "";
		// The map values are iterated in HashMap order, so the record order in the output is not
		// fixed.
		HashMap<String, IVariable>  listVariables = extractFromObjectToVariables(obj, fields);
		String r = "ClassObject=" + obj.getClass().getName() + getMemberDelimiter();
		for (IVariable v:listVariables.values())
		{
			// Variables with a null value produce no record, so a reader keeps the new instance's
			// default for them.
			if (v.get()==null) continue;
			String path = v.getPreffix();
			String[] help = v.getHelp();
			
			if (v.isArray())
			{
				// An array yields one record per element; for example, a three-element array gives
				// records with ValueIndex 0, 1 and 2.
				for (int i = 0; i < v.getLength(); i++) 
				{
					r += "ClassMember="+v.getType() + getMemberSubDelimiter();
					r += "NameMember="+v.getName() + getMemberSubDelimiter();
					// la valeur est encodée (URL) : elle ne contient ni délimiteur ni sous-délimiteur
					r += "ValueMember="+URLEncoder.encode(String.valueOf(v.getData(i)), StandardCharsets.UTF_8) + getMemberSubDelimiter();
					r += "PrefixMember="+path + getMemberSubDelimiter();
					r += "ValueIndex="+i + getMemberSubDelimiter();
					if (help!=null&&help.length>0)
					{
						// Only the first help string is written.
						r += "HelpMember="+help[0]+getMemberSubDelimiter();
					}
					r += getMemberDelimiter();
				}
			}
			else
			{
				r += "ClassMember="+v.getType() + getMemberSubDelimiter();
				r += "NameMember="+v.getName() + getMemberSubDelimiter();
				r += "ValueMember="+URLEncoder.encode(String.valueOf(v.getData()), StandardCharsets.UTF_8) + getMemberSubDelimiter();
				r += "PrefixMember="+path + getMemberSubDelimiter();
				if (help!=null&&help.length>0)
				{
					r += "HelpMember="+help[0]+getMemberSubDelimiter();
				}
				r += getMemberDelimiter();
			}
		}
		return r;
		// -- Fin De Variables to String		
	}
	
	@SuppressWarnings("unchecked")
	protected Object deserializeFromStringWithObject(Object obj, String txts, AbsoluteField[] fields) throws Exception
	{
		// On récupère la liste des variables de tous les objets et sous-objets
		HashMap<String, IVariable>  listVariables = extractFromObjectToVariables(obj, fields);
		
		// String.split treats the delimiter as a regular expression, so a delimiter's characters
		// are read with regex meaning.
		String [] txtMembers = txts.split(getMemberDelimiter());
		// The loop starts at 1 to skip the first record, which holds the ClassObject header.
		for (int i = 1; i < txtMembers.length; i++) 
		{
			String txt = txtMembers[i];
			String [] txtSubMember = txt.split(getMemberSubDelimiter());
			if (txtSubMember[0].startsWith("ClassObject")) continue;							// pour l'instant, on n'utilise pas la classobjet
			// on enleve tous les members mal formaté
			if (txtSubMember.length<3) continue;
			String klass    = extract("ClassMember=",  getMemberSubDelimiter(), txtSubMember);
			String name     = extract("NameMember=",   getMemberSubDelimiter(), txtSubMember);
			String data		= URLDecoder.decode(extract("ValueMember=",  getMemberSubDelimiter(), txtSubMember), StandardCharsets.UTF_8);
			String prefix	= "";
			String index	= "";
			// PrefixMember and ValueIndex are read only when the record has enough parts to hold
			// them.
			if (txtSubMember.length>3)
				prefix = extract("PrefixMember=", getMemberSubDelimiter(), txtSubMember);
			if (txtSubMember.length>4)
				index	= extract("ValueIndex=", getMemberSubDelimiter(), txtSubMember);
			
			// The key joins prefix and name with a dot, so prefix tc and name nb1 give tc.nb1,
			// while an empty prefix gives just the name.
			String key = (prefix.equals("")?name:prefix+"."+name);
			// Records whose key matches no extracted variable are silently dropped.
			IVariable var = listVariables.get(key);
			if (var!=null)
			{
			
				// On verifie que le membre existe dans la classe
				if (name==null||name.length()==0)
					setError("Name member not define.");
				if (klass==null||klass.length()==0||!klass.equals(var.getType()))
					setError("Class not define or not found for "+obj+",\nClass set is : "+klass+", expected : "+var.getType());
				if (data==null||data.length()==0)
					setError("ValueMember not define.");
				if (var!=null)
				{
					// A record without an index sets the whole value; one with an index sets that
					// single array element.
					if (index.equals(""))
						var.setData(data);
					else
						var.setData(data, Integer.parseInt(index));
				}
			}
		}
		// On copie les variables dans l'objet
		return copyFromVariablesToObject(obj, fields, listVariables);
	}
	
	@SuppressWarnings("unchecked")
	public Object deserializeFromString(String txts, AbsoluteField[] fields) throws Exception
	{
		//creation d'un nouvel objet
		String [] txtMembers = txts.split(getMemberDelimiter());
		// The first record must be the ClassObject header written by serializeToString.
		String txtClassObject = extract("ClassObject=",   getMemberDelimiter(), txtMembers[0]);
		Class<?> cl = Class.forName (txtClassObject);
		// The class needs a public no-argument constructor, or getConstructor throws.
		Constructor<?> ctr = cl.getConstructor();
		Object obj = ctr.newInstance();		
		// When no fields are given, they are derived from the class with an empty prefix. This
		// matches serializeToString(IWeakSerializable), so both directions use the same keys.
		if (fields==null && obj instanceof IWeakSerializable)
		{
			fields = getAbsoluteFields(((IWeakSerializable) obj).getClass(), "");
		}
		return deserializeFromStringWithObject(obj, txts, fields);
	}

	
	// utilise par default touts les elements de l'objet et les sous-objets
	public String serializeToString(IWeakSerializable obj) throws Exception
	{
		// All fields of the object and its sub-objects are selected, starting from an empty
		// prefix.
		return serializeToString(obj, getAbsoluteFields(obj.getClass(), ""));
	}
	public IWeakSerializable deserializeFromString(String txts) throws Exception
	{
		return (IWeakSerializable)deserializeFromString(txts, null);
	}
	
	// ---------------------------------------------- Test ----------------------------------------------
	static class TestWeakText implements IWeakSerializable
	{
		private class TestWeakTextChild implements IWeakSerializable
		{
			/**
			 * The child's members share the names nb1 and nb2 with the parent's, so only their
			 * prefix keeps the variable keys apart.
			 */
			@WSerialize int    nb1 = 144;
			@WSerialize Float[] nb2 = {50.1f,50.2f,50.3f};
		}
		@WSerialize TestWeakTextChild tc = new TestWeakTextChild();
		@WSerialize String st1 = "weak";
		@WSerialize String[] st2 = {"chaine","de","test"};
		@WSerialize int    nb1 = 100;
		@WSerialize Double[] nb2 = {10.1,20.2,30.3};
		@WSerialize Integer[] nb3 = {10,20,30};

		// public so that deserializeFromString can find it via getConstructor()
		public TestWeakText() {}
	}
	
	public static void main(String[] argsOrgine)
	{
		TestWeakText t = new TestWeakText();
		String path = "TestWeakText.txt";

		// write to file
		File file = new File(path);
		WeakSerializableText wst = new WeakSerializableText();
		// Adding a newline to the delimiter puts each record on its own line in the file. The same
		// instance is reused for reading so the delimiters match.
		wst.setMemberDelimiter(":\n");
		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(wst.serializeToString(t).getBytes());
			fos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// read from file
		try
		{
			FileInputStream fis = new FileInputStream(file);
			byte[] b = new byte[fis.available()];
			fis.read(b);
			fis.close();
			// Reading goes through the single-argument overload, so the fields are rebuilt from
			// the class named in the header.
			TestWeakText text = (TestWeakText)wst.deserializeFromString(new String(b));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
