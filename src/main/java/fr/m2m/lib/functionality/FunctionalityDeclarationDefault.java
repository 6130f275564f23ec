/*
 * Describes one functionality as a fixed set of selectable fields (title, author, version, two
 * dates, several texts, bug, function and support lists) held as inner RefSelect objects. The
 * constructor creates each field, keeps it in a public final field and appends it to listMembers
 * in a set order. The outer selection methods pass each call on to every member, so a search by
 * text or id marks whichever fields match, and the getters project member contents for readers
 * such as FunctionalityDocumentation. Concrete subclasses supply only getFonctionnalityMaster and
 * may override isPreface or isConclusion.
 */
package fr.m2m.lib.functionality;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.m2m.lib.java.lang.Version;

public abstract class FunctionalityDeclarationDefault implements IFunctionalityDeclaration, IFunctionalityDeclaration.IDeclarationSelection {

	/**
	 * Order matters to callers: FunctionalityDocumentation treats index 0 as the section heading
	 * and skips it when emitting subsections, so the title must stay the first member added.
	 */
	protected final List<RefSelect> listMembers= new ArrayList<RefSelect>();

	@Override
	public List<RefSelect> getListMembers() {
		return listMembers;
	}
	
	/**
	 * Inner, not static, so each field belongs to one declaration instance. The selected flag only
	 * ever turns on in checkIfSelected; clearSelection must run before a new search, or earlier
	 * matches stay marked.
	 */
	public abstract class RefSelect implements IDeclarationSelection {
		boolean selected;
		String title;
		
		@Override
		public void clearSelection() {
			selected=false;
		}		
		public void setSelected() {
			selected=true;
		}
		@Override
		public boolean isSelected() {
			return selected;
		}		
		@Override
		public abstract void checkIfSelected(String t);
		@Override
		public abstract void checkIfSelected(int v);
		
		
		/**
		 * Used as the subsection heading; it is the label passed to the constructor, or a class
		 * simple name when the no-argument constructor is used.
		 */
		public String getDisplayName() {
			return title;
		}
		public abstract String[] getRefSelectText();
		public abstract String[] getRefSelectHTML();
	}
	
	public class RefDate extends RefSelect {
		private Date date;
		/**
		 * The date defaults to the moment of construction until setDate replaces it.
		 */
		public RefDate() {
			this.date=new Date();
			this.title=RefDate.class.getSimpleName();
		}
		public RefDate(String t) {
			this.date=new Date();
			this.title=t;
		}		
		public void setDate(Date date) {
			this.date = date;
		}
		/**
		 * Parses with the day/month/year pattern. On a ParseException the stack trace is printed
		 * and the previous date is kept, so bad input leaves the field unchanged rather than null.
		 */
		public void setDate(String d) {
			SimpleDateFormat date=new SimpleDateFormat("dd/MM/yyyy");			
			try {
				this.date = date.parse(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void checkIfSelected(String t) {
			// Matches against Date.toString(), not the dd/MM/yyyy form, so a search text written
			// as dd/MM/yyyy will not match; text such as a three-letter month abbreviation in that
			// output does.
			if (this.date.toString().indexOf(t)!=-1) setSelected();
		}
		@Override
		public void checkIfSelected(int v) {
			// Ne fait rien
		}

		
		public Date getDate() {
			return this.date;
		}
		
		@Override
		public String[] getRefSelectText() {
			// Always one element, formatted with the same day/month/year pattern that setDate
			// accepts.
			String[] txt=new String[1];
			SimpleDateFormat date=new SimpleDateFormat("dd/MM/yyyy");			
			txt[0]=date.format(getDate());
			return txt;
		}
		@Override
		public String[] getRefSelectHTML() {
			return getRefSelectText();
		}		
		
	}
	
	public class RefString extends RefSelect {
		/**
		 * Starts empty rather than null so that indexOf and the += in addTxt work before any
		 * setter runs.
		 */
		String txt="";
		public RefString() {
			this.title=RefString.class.getSimpleName();
		}
		public RefString(String t) {
			this.title=t;
		}
		@Override
		public void checkIfSelected(String t) {
			// An empty search string selects every RefString, because indexOf("") returns 0.
			if (this.txt.indexOf(t)!=-1) this.setSelected();
		}
		@Override
		public void checkIfSelected(int v) {
			// Ne fait rien
		}
		public void setTxt(String txt) {
			// A null argument is stored as the literal text "(null)" instead of failing; addTxt
			// and addTxtLn do the same.
			if (txt==null) txt="(null)";
			this.txt = txt;
		}
		public void addTxt(String txt) {
			if (txt==null) txt="(null)";
			this.txt += txt;
		}
		/**
		 * The newline is appended after the text, so successive calls build one line per call.
		 */
		public void addTxtLn(String txt) {
			if (txt==null) txt="(null)";
			txt+="\n";
			addTxt(txt);
		}
		/**
		 * The two parts are joined with no separator; a caller wanting a space must include it in
		 * one of them.
		 */
		public void addTxtLn(String date, String txt) {
			addTxtLn(date+txt);
		}
		
		public String getText() {
			return this.txt;
		}
		@Override
		public String[] getRefSelectText() {
			String[] txt=new String[1];
			txt[0]=getText();
			return txt;
		}
		@Override
		public String[] getRefSelectHTML() {
			return getRefSelectText();
		}
	}
	
	public class RefAuthor extends RefSelect {
		private final String txt="";
		private ITTeamDevelopment author;
		
		public RefAuthor() {
			// The author stays at Non_Attribu until setAuthor is called.
			this.author=ITTeamDevelopment.Non_Attribu;
			this.title=RefDate.class.getSimpleName();
		}
		public RefAuthor(String t) {
			this.author=ITTeamDevelopment.Non_Attribu;
			this.title=t;
		}
		/**
		 * The displayed text is the author value's toString().
		 */
		private String getText() {
			return this.author.toString();
		}
		@Override
		public void checkIfSelected(String t) {
			if (this.txt.indexOf(t)!=-1) this.setSelected();
		}
		
		@Override
		public void checkIfSelected(int v) {
			// Ne fait rien
		}
		
		@Override
		public String[] getRefSelectText() {
			String[] txt=new String[1];
			txt[0]=getText();
			return txt;
		}
		@Override
		public String[] getRefSelectHTML() {
			return getRefSelectText();
		}
		public ITTeamDevelopment getAuthor() {
			return author;
		}
		public void setAuthor(ITTeamDevelopment author) {
			this.author = author;
		}


	}
	
	/**
	 * Static and immutable record of one bug, stored in RefBug's list and ordered by compareTo.
	 */
	public static class BugDescription implements IBugDescription {
		 private final int bugId;
		 private final String bugDescription;
		 private final Date date;
		 private final Version version;
		 /**
		  * Leaves date and version null; in compareTo a null version or date sorts before a
		  * non-null one.
		  */
		 public BugDescription(int id,String desc) {
			 this.bugId=id;
			 this.bugDescription=desc;
			 this.date=null;
			 this.version=null;
		 }
		 public BugDescription(int id,Date date, Version version, String desc) {
			 this.bugId=id;
			 this.bugDescription=desc;
			 this.date=date;
			 this.version=version;
		 }

		@Override
		public int getId() {
			return this.bugId;
		}
		@Override
		public String getDescription() {
			return this.bugDescription;
		}
		
		@Override
		public Date getDate() {
			return this.date;
		}
		@Override
		public Version getVersion() {
			return this.version;
		}
		@Override
		public int compareTo(Object o) {
			// Three keys in turn: version, then date, then id. With equal or absent versions and
			// dates, ids 12 and 5 give 12 - 5 = 7, so id 5 sorts first.
			int result=0;						
			// Any argument other than a BugDescription fails here with a ClassCastException.
			final BugDescription obj2=(BugDescription) o;
			// Premier  critere de comparaison : la version
			if (getVersion()!=null && obj2.getVersion()!=null) {
				// The other object's version is passed first, so the result is the reverse of
				// Version.compare applied to this and the other.
				result= fr.m2m.lib.java.lang.Version.compare(obj2.getVersion(),getVersion());
				if (result!=0)
					return result;
			}
			else if (getVersion()!=null && obj2.getVersion()==null) {
				return 1;
			}
			else if (getVersion()==null && obj2.getVersion()!=null) {
				return -1;
			}
			
			
			// Second critere de comparaison : la date
			if (getDate()!=null && obj2.getDate()!=null) {
				// The receiver of compareTo is the other date, so later dates sort ahead of
				// earlier ones.
				result= obj2.getDate().compareTo(getDate());
				if (result!=0)
					return result;
				}
			else if (getDate()!=null && obj2.getDate()==null) {
				return 1;
			}
			else if (getDate()==null && obj2.getDate()!=null) {
				return -1;
			}
			
			// Troisieme critere de comparaison : le numero Jira
			return getId()-obj2.getId();
		}

	}
	
	/**
	 * Keeps bugs in insertion order; the same id may be added more than once.
	 */
	public class RefBug extends RefSelect {
		 ArrayList<IBugDescription> listBug=new ArrayList<IBugDescription>();
		 public RefBug() {
			 this.title=RefBug.class.getSimpleName();
		 }
		 public RefBug(String t) {
			 this.title=t;
		 }		
		@Override
		public void checkIfSelected(int v) {
			// Scans the whole list; any bug whose id equals v selects the field.
			for (IBugDescription bug:listBug) {
				if (bug.getId()==v) this.setSelected();
			}			
		}
		@Override
		public void checkIfSelected(String t) {
			for (IBugDescription bug:listBug) {
				// Descriptions added through addBug are never null, because a null comment is
				// replaced by an empty string.
				if (bug.getDescription().indexOf(t)!=-1) this.setSelected();
			}	
			
		}	
		public void addBug(int num,String comment) {
			if (comment==null) comment="";
			listBug.add(new BugDescription(num, comment));
		}
		
		public void addBug(int num, Date date, Version version, String comment) {
			if (comment==null) comment="";
			listBug.add(new BugDescription(num, date, version,comment));
		}

		/**
		 * Builds a new map on each call; with duplicate ids the last description added wins, since
		 * put overwrites.
		 */
		@Deprecated
		public HashMap<Integer,String> getList() {
			HashMap<Integer,String> mapOne = new HashMap<Integer, String>();
			for (IBugDescription bug:listBug) {
				mapOne.put(bug.getId(), bug.getDescription());
			}
			return mapOne;
		}
		
		public List<IBugDescription> getListFull() {
			return listBug;
		}
		
		@Override
		public String[] getRefSelectText() {
			// Reads through the enclosing declaration's getListBug, so the array has one entry per
			// distinct id in HashMap order. Id 42 with description "crash" gives "42 crash".
			int i=0;
			String[] txt=new String[getListBug().size()];
			for (Map.Entry<Integer, String> entry : getListBug().entrySet()) {
			    txt[i++] = entry.getKey().toString()+" "+entry.getValue();
			}
			return txt;
		}
		@Override
		public String[] getRefSelectHTML() {
			// An empty list yields a zero-length array, which FunctionalityDocumentation takes as
			// "no subsection" for this field.
			if (listBug.size()<1) return new String[0];
			// The whole table is built as one string in element 0, with the title as caption and
			// one row per distinct id.
			String[] txt=new String[1];
			txt[0]="<TABLE BORDER=\"1\">";
			txt[0]+="<CAPTION>Liste des "+this.title+"</CAPTION>";
			txt[0]+="<TR><TH>Id Jira</TH><TH>Commentaires</TH></TR>";
			for (Map.Entry<Integer, String> entry : getListBug().entrySet()) {
				txt[0]+="<TR><TD>"+entry.getKey().toString()+"</TD><TD>"+entry.getValue()+"</TD></TR>";
			}
			txt[0]+="</TABLE>";
			return txt;
		}				 
	 }
	
	/**
	 * Same immutable record and ordering rules as BugDescription, for a function entry stored by
	 * RefFunc.
	 */
	public static class FuncDescription implements IFunctionnalityDescription {
		 private final int id;
		 private final String description;
		 private final Date date;
		 private final Version version;
		 public FuncDescription(int id,String desc) {
			 this.id=id;
			 this.description=desc;
			 this.date=null;
			 this.version=null;
		 }
		 public FuncDescription(int id,Date date, Version version, String desc) {
			 this.id=id;
			 this.description=desc;
			 this.date=date;
			 this.version=version;
		 }

		@Override
		public int getId() {
			return this.id;
		}
		@Override
		public String getDescription() {
			return this.description;
		}
		
		@Override
		public Date getDate() {
			return this.date;
		}
		@Override
		public Version getVersion() {
			return this.version;
		}
		
		@Override
		public int compareTo(Object o) {
			int result=0;						
			final FuncDescription obj2=(FuncDescription) o;
			// Premier  critere de comparaison : la version
			if (getVersion()!=null && obj2.getVersion()!=null) {
				result= fr.m2m.lib.java.lang.Version.compare(obj2.getVersion(),getVersion());
				if (result!=0)
					return result;
			}
			else if (getVersion()!=null && obj2.getVersion()==null) {
				return 1;
			}
			else if (getVersion()==null && obj2.getVersion()!=null) {
				return -1;
			}
			
			
			// Second critere de comparaison : la date
			if (getDate()!=null && obj2.getDate()!=null) {
				result= obj2.getDate().compareTo(getDate());
				if (result!=0)
					return result;
				}
			else if (getDate()!=null && obj2.getDate()==null) {
				return 1;
			}
			else if (getDate()==null && obj2.getDate()!=null) {
				return -1;
			}
			
			// Troisieme critere de comparaison : le numero Jira
			return getId()-obj2.getId();
		}
	 }
	 /**
	  * Unlike RefBug, text and HTML output iterate the list directly, so insertion order and
	  * duplicate ids are kept.
	  */
	 public class RefFunc extends RefSelect {
		 ArrayList<IFunctionnalityDescription> listFunc=new ArrayList<IFunctionnalityDescription>();
		 public RefFunc() {
			 this.title=RefFunc.class.getSimpleName();
		 }
		 public RefFunc(String t) {
			 this.title=t;
		 }
		@Override
		public void checkIfSelected(int v) {
			for (IFunctionnalityDescription func:listFunc) {
				if (func.getId()==v) this.setSelected();
			}			
		}
		@Override
		public void checkIfSelected(String t) {
			for (IFunctionnalityDescription func:listFunc) {
				if (func.getDescription().indexOf(t)!=-1) this.setSelected();
			}	
			
		}
		
		public void addFunc(int num,String comment) {
			if (comment==null) comment="";
			listFunc.add(new FuncDescription(num, comment));
		}
		public void addFunc(int num, Date date, Version version, String comment) {
			if (comment==null) comment="";
			listFunc.add(new FuncDescription(num,date,version,comment));
		}
		
		public List<IFunctionnalityDescription> getListFull() {
			return listFunc;
		}
		
		@Override
		public String[] getRefSelectText() {
			int i=0;
			String[] txt=new String[listFunc.size()];
			for (IFunctionnalityDescription func:listFunc) {
			    txt[i++] = func.getId()+" "+func.getDescription();
			}
			return txt;
		}
		@Override
		public String[] getRefSelectHTML() {
			if (listFunc.size()<1) return new String[0];
			String[] txt=new String[1];
			txt[0]="<TABLE BORDER=\"1\">";
			txt[0]+="<CAPTION>Liste des "+this.title+"</CAPTION>";
			txt[0]+="<TR><TH>Id Jira</TH><TH>Commentaires</TH></TR>";
			for (IFunctionnalityDescription func:listFunc) {
				txt[0]+="<TR><TD>"+func.getId()+"</TD><TD>"+func.getDescription()+"</TD></TR>";
			}
			txt[0]+="</TABLE>";
			return txt;
		}	
	 }
	
	
	 public class RefSupport extends RefSelect {
		 /**
		  * Keyed by a free-form number string; adding an existing key replaces its comment.
		  */
		 HashMap<String,String> map=new HashMap<String, String>();
		 public RefSupport() {
			 this.title=RefDate.class.getSimpleName();
		 }
		 public RefSupport(String t) {
			 this.title=t;
		 }
		@Override
		public void checkIfSelected(int v) {
			// Ne fait rien					
		}
		@Override
		public void checkIfSelected(String t) {
			// Matches the search text against both keys and comments.
			for (String k:map.keySet()) {
				if (k.indexOf(t)!=-1) this.setSelected();
			}
			for (String txt:map.values()) {
				if (txt.indexOf(t)!=-1) this.setSelected();
			}
				
			
		}
		
		public void addSupport(String num,String comment) {
			map.put(num, comment);
		}

		public HashMap<String,String> getList() {
			return map;
		}
		
		@Override
		public String[] getRefSelectText() {
			// Goes through the enclosing declaration's getListSupport; entries come out in HashMap
			// order, one "key comment" string each.
			int i=0;
			String[] txt=new String[getListSupport().size()];			
			for (Map.Entry<String, String> entry : getListSupport().entrySet()) {
			    txt[i++] = entry.getKey()+" "+entry.getValue();
			}
			return txt;
		}
		@Override
		public String[] getRefSelectHTML() {
			// An empty map yields a zero-length array, so no subsection is written for it.
			if (map.size()<1) return new String[0];
			String[] txt=new String[1];
			txt[0]="<TABLE BORDER=\"1\">";
			txt[0]+="<CAPTION>Liste des "+this.title+"</CAPTION>";
			txt[0]+="<TR><TH>Num\u00ef\u00bf\u00bdro</TH><TH>Commentaires</TH></TR>";
			for (Map.Entry<String, String> entry : map.entrySet()) {
				txt[0]+="<TR><TD>"+entry.getKey()+"</TD><TD>"+entry.getValue()+"</TD></TR>";
			}
			txt[0]+="</TABLE>";
			return txt;
		}	
	 }
	
	
	
	 
	 // ****************************************************************************************************************************************************
	 // Information de base pour le desintitule des rubriques
	 // ****************************************************************************************************************************************************
	 private final String dateCreationLabel="Date de cr"+"\u00ef\u00bf\u00bd"+"ation";
	 /**
	  * These labels become the display names, and therefore the subsection headings, of the fields
	  * built in the constructor.
	  */
	 private final String dateModificationLabel="Date des derni"+"\u00ef\u00bf\u00bd"+"res modifications";
	 private final String objectivesLabel="Objectifs";
	 private final String limitationsLabel="Limitations";
	 private final String documentationLabel="Documentation";
	 private final String logLabel="Logs";
	 private final String listBugLabel="Bugs";
	 private final String listFuncLabel="Func";
	 private final String listSupportLabel="Supports";
	 private final String authorLabel="Auteur";
	 private final String versionLabel="Version";
		 
	
	// ****************************************************************************************************************************************************
	// Listes de toutes les rubriques
	// ****************************************************************************************************************************************************
	 
	 // Les textes de base 
	 public final RefString title;
	 /**
	  * Public and final: each is assigned exactly once in the constructor, and callers fill them
	  * directly.
	  */
	 public final RefString objectives;
	 public final RefString limitations;
	 public final RefString log;
	 public final RefString documentation;
	
	 // Les references temporelles
	 public final RefDate dateCreation;
	 public final RefDate dateModification;
	 
	 // Les listes associees
	 public final RefBug listBug;
	 public final RefSupport listSupport;
	 public final RefFunc listFunc;
	 
	 // Auteur et version
	 public final RefAuthor author; 
	 public final RefString version;
	 
	/**
	 * Each assignment both sets the field and appends it, so listMembers order equals the order of
	 * these lines. The title is built without a label, so its display name is the RefString class
	 * simple name.
	 */
	public FunctionalityDeclarationDefault() {
		listMembers.add(this.title 			 = new RefString());
		listMembers.add(this.author 		 = new RefAuthor(authorLabel));
		listMembers.add(this.version 		 = new RefString(versionLabel));
		listMembers.add(this.dateCreation    = new RefDate(dateCreationLabel));
		listMembers.add(this.dateModification= new RefDate(dateModificationLabel));
		listMembers.add(this.objectives      = new RefString(objectivesLabel));
		listMembers.add(this.limitations     = new RefString(limitationsLabel));
		listMembers.add(this.documentation   = new RefString(documentationLabel));
		listMembers.add(this.log             = new RefString(logLabel));
		listMembers.add(this.listBug         = new RefBug(listBugLabel));
		listMembers.add(this.listFunc        = new RefFunc(listFuncLabel));
		listMembers.add(this.listSupport     = new RefSupport(listSupportLabel));
		
		this.author.setAuthor(ITTeamDevelopment.Non_Attribu);
		// The version text starts as "x.x.x" until a subclass sets it.
		this.version.setTxt("x.x.x");
	}

	@Override
	public void clearSelection() {
		// Resets every member, which must be done before a fresh checkIfSelected search.
		for (RefSelect ref:listMembers) {
			ref.clearSelection();
		}
	}
	
	@Override
	public boolean isSelected() {
		// True as soon as any member matched the last search.
		for (RefSelect ref:listMembers) {
			if (ref.isSelected()) return true;		
		}
		return false;
	}

	@Override
	public void checkIfSelected(String t) {
		// Each member applies its own rule; for example, only RefBug and RefFunc react to the int
		// overload.
		for (RefSelect ref:listMembers) {
			ref.checkIfSelected(t);		
		}
	}
	
	@Override
	public void checkIfSelected(int v) {
		for (RefSelect ref:listMembers) {
			ref.checkIfSelected(v);		
		}
	}
	
	// ****************************************************************************************************************************************************
	// Fonctions de projection de chaque element de la classe (texte ou valeur)
	// ****************************************************************************************************************************************************
	@Override
	public abstract Class<? extends IFunctionalityDeclaration> getFonctionnalityMaster();

	@Override
	public String getTitle() {
		return title.getText();
	}

	@Override
	public String getObjectives() {
		return objectives.getText();
	}

	@Override
	public String getLimitations() {
		return limitations.getText();
	}

	@Override
	public String getLog() {
		return log.getText();
	}

	@Override
	public Date getDateCreation() {
		return dateCreation.getDate();
	}
	
	@Override
	public String getDateCreationToString() {
		// A new formatter on each call; output uses the day/month/year pattern.
		SimpleDateFormat date=new SimpleDateFormat("dd/MM/yyyy");				
		return date.format(dateCreation.getDate());
	}

	@Override
	public Date getDateLastModification() {
		return dateModification.getDate();
	}
	@Override
	public String getDateLastModificationToString() {
		SimpleDateFormat date=new SimpleDateFormat("dd/MM/yyyy");				
		return date.format(dateModification.getDate());
	}
	
	@Override
	public HashMap<Integer, String> getListBug() {
		// Returns a map rebuilt on each call, so changes to it do not reach the declaration;
		// getListBugFull returns the live list.
		return listBug.getList();
	}
	@Override
	public List<IBugDescription> getListBugFull() {
		return listBug.getListFull();
	}
	
	@Override
	public List<IFunctionnalityDescription> getListFunctionnalityInternal() {
		return listFunc.getListFull();
	}
	
	@Override
	public HashMap<String, String> getListSupport() {
		return listSupport.getList();
	}

	
	@Override
	public String toString() {
		// The title text, which is empty until a subclass fills it.
		return title.getText();
	}	
	
	@Override
	public boolean isPreface() {
		// Defaults place the page in the main pass of FunctionalityDocumentation; a subclass
		// returning true here moves it to the preface pass.
		return false;
	}
	@Override
	public boolean isConclusion() {
		return false;
	}
	@Override
	public ITTeamDevelopment getAuthor() {
		return author.getAuthor();
	}
	@Override
	public String getVersion() {
		return version.getText();
	}



}
