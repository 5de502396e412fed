package de.selvevik.nvv3;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class BNAFileFilter extends FileFilter
{
    public boolean accept(File file)
    {
        // Folders are accepted so the chooser can open them. Case-sensitive, so a name ending in
        // ".BNA" is not matched.
        if(file.isDirectory() || file.getName().endsWith(".bna")) return true;
        else return false;
    }

    public String getDescription()
    {
        return "Skript für JBSS Bahn";
    }

}
