package app.support;

import java.util.Hashtable;
import java.util.Vector;

public class Registry
{

   public Registry()
   {
      this ( new Hashtable(), new Vector() );
   }

   // The arguments are not kept.
   Registry( Hashtable ht, Vector ve )
   {
   }
}
