package com.bratetec.mayank.wifihack;

import android.content.Context;
import android.content.SharedPreferences;

//this helps in setting the criteria of launches of app , if true show rating prompt else not
public class Rateusprompt {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;

    public Rateusprompt(Context context){
        this.context=context;
        // All rating flags live in the private "MyPref" file, so every instance shares them.
        pref=context.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        editor=pref.edit();
    }


    //on the first call the launch is recorded and false is returned
    //afterwards it returns true unless never again or already rate has been set
    public boolean checkValues()
    {
        int launches=pref.getInt("launches",0);

        System.out.println("Value of shared preferences  "+launches);

        boolean show ;

        // The first call only records launches as 1 and returns false. This method never writes
        // any count other than 1.
        if(launches==0)
        {
            editor.putInt("launches",1);
            // commit writes synchronously, so the next read sees the new value.
            editor.commit();
            show=false;
        }
        else  if(launches<1)
        {
            show=false;
        }
        else if(pref.getBoolean("dontshowagain",false)  || pref.getBoolean("already",false) )
        {
            show=false;
        }
        else{
            show=true;
        }
        return show;
    }


    /**
     * Unlike checkValues, this ignores the launch count and shows unless either flag is set.
     */
    public boolean checkValuesforpassword()
    {
        boolean show ;
        if(pref.getBoolean("dontshowagain",false) || pref.getBoolean("already",false) )
        {
            show=false;
        }
        else{
            show=true;
        }
        return show;
    }

    //marks the rating prompt as never to be shown again
    public void dontshowagain(){
        editor.putBoolean("dontshowagain",true);
        editor.commit();
        Boolean dontShow=pref.getBoolean("dontshowagain",false);
        System.out.println("Value of dont show again  "+dontShow);
    }

    //if already rate is click then the editor is set
    public void alreadyrate(){
        editor.putBoolean("already",true);
        editor.commit();
    }
}
