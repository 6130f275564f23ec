/*
 * Builds one text file of Doxygen-style pages describing the remote actions found by scanning this
 * package. createListAction collects concrete classes implementing IRemoteActionDoc and builds
 * each one with its no-arg constructor. createDoc groups the actions by their enclosing class and
 * instantiates that class as an IRemoteGroup to get the page title and introduction. It then
 * appends, for each action, a section with HTML tables of its parameters and return values. Page
 * numbers start at 10 and section numbers at 100, and both count up across the whole file.
 */
package fr.m2m.multi2000.remote;

import fr.callarex.remote.IRemoteParameterRead;
import fr.callarex.remote.IRemoteParameterWrite;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class RemoteDocumentation {
    //intial page number
    private static final int firstPage = 10;
    //initial subsection number
    private static final int firstSub = 100;
    
    /**
     * Takes the install directory from the first argument, or uses a fixed default, and writes the
     * file under it.
     */
    public static void main(String[] args) {
      
        RemoteDocumentation doc = new RemoteDocumentation();
        try {
            String installDir="c:/Acquire";
            if ( args!=null && args.length>0 ){
                // Drops the first 11 characters of the argument; an argument shorter than that
                // throws StringIndexOutOfBoundsException, which the IOException handler below does
                // not catch.
                installDir=args[0].substring(11);
            }
            String fileName = installDir+"/gestionDoc/Remote/txt/ActionDesc.txt";
            doc.createDoc(fileName);
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
    
    public void createDoc(String fileName) throws IOException {
        IRemoteActionDoc[] listAction = createListAction();
        HashMap<Class,ArrayList<IRemoteActionDoc>> mapActionByClass = new HashMap<Class,ArrayList<IRemoteActionDoc>>();
        ArrayList<Class> listClassPeer = new ArrayList<Class>();
        
        // order by group
        for (int i=0;i<listAction.length;i++) {
            IRemoteActionDoc action=listAction[i];
            // getDeclaringClass gives the class an action is nested in, so the actions nested in
            // one outer class share a page; a top-level action yields a null key.
            Class peer = action.getClass().getDeclaringClass();
            ArrayList<IRemoteActionDoc> actionList = mapActionByClass.get(peer);
            if ( actionList==null ) {
                actionList = new ArrayList<IRemoteActionDoc>();
                mapActionByClass.put(peer,actionList);
            }
            actionList.add(action);
            // listClassPeer keeps the order in which groups were first seen, because the HashMap
            // keys have no stable order; pages follow the scan order.
            addIfNotExist(listClassPeer,peer);
        }
        
        int numPage=firstPage;
        int numSubSection=firstSub;  
        // FileWriter replaces any existing file; an exception while building a page is printed and
        // ends the page loop, keeping the pages already written, and the file is then flushed and
        // closed.
        BufferedWriter out = new BufferedWriter(new FileWriter(fileName));
        try {
            for (int i=0;i<listClassPeer.size();i++) {
                Class peer = listClassPeer.get(i);
                
                // write group name
                IRemoteGroup group = (IRemoteGroup) peer.newInstance();
                String txt="/** \\page page"+numPage+" "+group.getGroupName()+" \n"; 
                String intro = group.getDocIntroduction();
                // An introduction of two characters or fewer is left out.
                if ( intro!=null && intro.length()>2 ) {
                    txt += intro+"\n";
                }
                
                ArrayList<IRemoteActionDoc> actionList = mapActionByClass.get(peer);
                for (int numAction=0;numAction<actionList.size();numAction++) {
                    // The section number advances even when createDocAction returns an empty
                    // string for an excluded action; for example, three actions with the middle
                    // one excluded get sections 100 and 102.
                    txt+=createDocAction(actionList.get(numAction),numSubSection++);
                }
                
                numPage++;
                // Closes the comment block opened with the page line.
                txt +="\n*/\n\n\n";
                out.write(txt);
            }
            
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
       
        out.flush();
        out.close();
    }

    private String createDocAction(IRemoteActionDoc action, int numSubSection) {
        //skip internal action
        Annotation[] tabAnn = action.getClass().getAnnotations();
        if ( tabAnn!=null ) {
            for (Annotation ann : tabAnn) {
                // Matches on the annotation's toString text, so any annotation whose text contains
                // the name excludes the action.
                if ( ann.toString().indexOf("NotInDocRemote")>=0 ) {
                    return "";
                }
            }
        }
        
        String txt ="\\section section"+numSubSection+" "+action.getDescription()+" \n";
        
        String actionTxt="Action ID";
        // Actions of the nested UTParamInternalAction types of GetParamGen and SetParamGen are
        // labelled as sub-actions.
        if ( action instanceof GetParamGen.UTParamInternalAction 
                || action instanceof SetParamGen.UTParamInternalAction
                ) {
            actionTxt="SubAction ID";
        }
        txt+="\t+ "+actionTxt+" = "+action.getActionID()+" \n";
        txt+="\t+ "+action.getDocDescription()+" \n";
        txt+="\t+ Parameters table\\n\n";
        txt+="<TABLE BORDER=\"1\" style=\"border-collapse: collapse\">\n";
        txt+="<TR>\n";
        txt+="	<TH colspan=\"2\">Name</TH>\n";
        txt+="	<TH>Type</TH>\n";
        txt+="	<TH>Size (Byte)</TH>\n";
        txt+="	<TH>Always present</TH>\n";
        txt+="	<TH colspan=\"4\">Comment</TH>\n";
        txt+="</TR>\n";
        ArrayList<IRemoteParameterRead> listParamRead = action.getReadParameterList();
        for (int i=0;i<listParamRead.size();i++) {
            IRemoteParameterRead param = listParamRead.get(i);
            // Only present parameters get a row, and the None row is added only for an empty list,
            // so a list whose parameters are all absent yields a table with just its header.
            if ( param.isPresent() ) {
                txt+="<TR>\n";    
                txt+="	<TD colspan=\"2\">"+param.getParameterDesc()+"</TD>\n";
                txt+="	<TD>"+param.getParameterType().name()+"</TD>\n";
                int size=param.getSize();
                String sizeS="Variable";
                // A negative size prints as Variable: -1 gives Variable and 4 gives 4.
                if ( size>=0 ) {
                    sizeS=""+size;
                }
                txt+="	<TD>"+sizeS+"</TD>\n";
                // The Always present column is the negation of isConditionnal.
                txt+="	<TD>"+!param.isConditionnal()+"</TD>\n";
                txt+="	<TD colspan=\"4\">"+param.getComment()+"</TD>\n";
                txt+="</TR>\n";
            }
            
        }
        if ( listParamRead.size()==0 ) {
            txt+="<TR>\n";    
            txt+="	<TD colspan=\"2\"> None</TD>\n";
            txt+="	<TD> </TD>\n";
            txt+="	<TD> </TD>\n";
            txt+="	<TD> </TD>\n";
            txt+="	<TD colspan=\"4\"> </TD>\n";
            txt+="</TR>\n";
        }
        
        txt+="</TABLE>\n";
        txt+=" 	+ Return values table\\n\n";
        txt+="<TABLE BORDER=\"1\" style=\"border-collapse: collapse\">\n";
        txt+="<TR>\n";
        txt+="	<TH colspan=\"2\">Name</TH>\n";
        txt+="	<TH>Type</TH>\n";
        txt+="	<TH>Size (Byte)</TH>\n";
        txt+="	<TH>Always present</TH>\n";
        txt+="	<TH colspan=\"4\">Comment</TH>\n";
        txt+="</TR>\n";
        
        ArrayList<IRemoteParameterWrite> listParamWrite = action.getWriteParameterList();
        for (int i=0;i<listParamWrite.size();i++) {
            IRemoteParameterWrite param = listParamWrite.get(i);
            if ( param.isPresent() ) {
                txt+="<TR>\n";    
                txt+="	<TD colspan=\"2\">"+param.getParameterDesc()+"</TD>\n";
                txt+="	<TD>"+param.getParameterType().name()+"</TD>\n";
                int size=param.getSize();
                String sizeS="Variable";
                if ( size>=0 ) {
                    sizeS=""+size;
                }
                txt+="	<TD>"+sizeS+"</TD>\n";
                txt+="	<TD>"+!param.isConditionnal()+"</TD>\n";
                txt+="	<TD colspan=\"4\">"+param.getComment()+"</TD>\n";
                txt+="</TR>\n";
            }
        }
        if ( listParamWrite.size()==0 ) {
            txt+="<TR>\n";    
            txt+="	<TD colspan=\"2\"> None</TD>\n";
            txt+="	<TD> </TD>\n";
            txt+="	<TD> </TD>\n";
            txt+="	<TD> </TD>\n";
            txt+="	<TD colspan=\"4\"> </TD>\n";
            txt+="</TR>\n";
        }
        txt+="</TABLE>\n";
        // Availability is taken from isAuthorizeDuringAcquisition, the flag getActionAutorized
        // tests.
        txt+="	+ Available during acquisition = "+action.isAuthorizeDuringAcquisition()+"\\n \n";
        txt+="\n\n";
        
        return txt;
    }
    
    
    
    /**
     * A linear search that preserves insertion order; equality between Class objects is identity.
     */
    private void addIfNotExist(ArrayList<Class> list, Class peer) {
        int nb=list.size();
        for (int i=0;i<nb;i++) {
            if ( list.get(i).equals(peer)) {
                return;
            }
        }
        list.add(peer);
    }
    
    /**
     * Any failure during the scan itself is printed and gives an empty array, so createDoc then
     * writes an empty file.
     */
    private IRemoteActionDoc[] createListAction() {
        ClassFinderRemoteAction finder= new ClassFinderRemoteAction();
        
        try {
            @SuppressWarnings("unchecked")
            Collection<Class<MRemoteAction>> collectionClassFunc = finder.getCollectionClass();
            // Each found class is built with its no-arg constructor; a class that fails to build
            // is left out of the list.
            Class<?>[] arrayClassFunc = collectionClassFunc.toArray(new Class[collectionClassFunc.size()]);
            ArrayList<IRemoteActionDoc> listFunct=new ArrayList<IRemoteActionDoc>();
            for (int i=0;i<arrayClassFunc.length;i++) {
                try {
                    listFunct.add((IRemoteActionDoc) arrayClassFunc[i].newInstance());
                }
                catch (Error e ) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return listFunct.toArray(new IRemoteActionDoc[listFunct.size()]);
            
        }
        catch (Error e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return new IRemoteActionDoc[0];
    }
    
    /**
     * Scans the fr.m2m.multi2000.remote package, using validateClassM2k as its filter.
     */
    private class ClassFinderRemoteAction extends fr.m2m.lib.java.lang.ClassFinder<MRemoteAction>
    {
        public ClassFinderRemoteAction()
        {
            super(validateClassM2k, null);
            addModulesPackage("fr.m2m.multi2000.remote");
        }
    }
    
    /**
     * The members the generator reads from each action; MRemoteAction implements it, so its
     * concrete subclasses provide them.
     */
    public interface IRemoteActionDoc {
        String getDescription();
         short getActionID();
         String getDocDescription();
         ArrayList<IRemoteParameterRead> getReadParameterList();
         ArrayList<IRemoteParameterWrite> getWriteParameterList();
         boolean isAuthorizeDuringAcquisition();
    }
    
    /**
     * Runtime retention lets createDocAction see it through getAnnotations; placing it on an
     * action class keeps that class out of the file.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface NotInDocRemote {
    }
    
    /** Valide les classes M2k. */
    protected static fr.m2m.lib.java.lang.ClassFinder.IValidateClass<MRemoteAction> validateClassM2k = new fr.m2m.lib.java.lang.ClassFinder.IValidateClass<MRemoteAction>()
    {
        // Accepts a class only if it is concrete and it or one of its superclasses directly
        // declares an interface that matches IRemoteActionDoc.
        @Override
        public boolean acceptClass(Class<?> classSelect)
        {
            Class<?> cl = classSelect;
            // Prints every class examined to standard output.
            System.out.println("Class "+cl.getName());
            // True for MRemoteAction itself and for each of its supertypes, so the base class and
            // what it extends or implements are rejected.
            if (cl.isAssignableFrom(MRemoteAction.class))
            {
                return false;
            }
            if (cl.isInterface())
            {
                return false;
            }
            if (Modifier.isAbstract(cl.getModifiers()))
                return false;

            // test the class itself
            Class<?>[] interfaces = cl.getInterfaces();
            for (Class<?> inter : interfaces)
            {
                // Holds when inter is IRemoteActionDoc or one of its superinterfaces; only
                // interfaces declared directly on the class are tested here, and the superclasses
                // are tested below.
                if (inter.isAssignableFrom(IRemoteActionDoc.class))
                {
                    return true;
                }
            }

            // test les classes peres
            while ((cl = cl.getSuperclass()) != null)
            {
                // The walk ends at Object, so a class with no matching interface up to there is
                // rejected.
                if (cl == Object.class)
                {
                    return false;
                }
                
                interfaces = cl.getInterfaces();
                for (Class<?> inter : interfaces)
                {
                    if (inter.isAssignableFrom(IRemoteActionDoc.class))
                    {
                        return true;
                    }
                }
            }
           
            return false;
        }

        @Override
        public String getTypeSearch()
        {
            // Label that this filter gives ClassFinder as its search type.
            return "Create Documentation";
        }
    };
}
