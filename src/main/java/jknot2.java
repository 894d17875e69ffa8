/**This class has methods that operate on matrices whose entries are ints.
 * The methods operate on matrices by row and column operations. A matrix is taken as
 * a two dimensional array. The construction public String b2zl builds the matrix
 * from a code and applies kallsl. This produces a reduced matrix which
 * is returned textually. b3zl returns the Smith form from kallsm.<BR><BR>
 * Other operations: The construction public String bfzl returns a permutation
 * from a code. The residue of ints mod n is given by mder(int,int).
 */

public class jknot2 {

 /**Reduces the whole matrix to echelon form
  * @param mtrx the matrix
  * @return the reduced matrix
  */
public int[][] kallsl(int[][] mtrx)
{
   return(kallsl(mtrx.length-1,mtrx[0].length-1,mtrx));
}

 /**Reduces a matrix to echelon form by integer row operations.
  * Each pivot is made the gcd of its column below the pivot row and the
  * other entries of the column are reduced against it.
  * @param lastRow the last row which may become a pivot row
  * @param lastCol the last column which is reduced
  * @param mtrx the matrix
  * @return the reduced matrix
  */
public int[][] kallsl(int lastRow,int lastCol,int[][] mtrx)
{
   int[][] rslt=em(mtrx);
   int rows=mtrx.length;
   int cols=mtrx[0].length;
   int pivotRow=0;
   // Ends once pivotRow passes lastRow or col passes lastCol, and never goes past the matrix.
   for(int col=0;pivotRow<=lastRow&&col<=lastCol&&pivotRow<rows&&col<cols;col++)
   {
      int[][] work=em(rslt);
      int[] column=new int[rows-pivotRow];
      int minRow=pivotRow;
      int minAbs=abs(rslt[minRow][col]);
      for(int r=pivotRow;r<rows;r++)
      {
         int a=abs(rslt[r][col]);
         column[r-pivotRow]=a;
         if(a>0&&(minAbs==0||a<minAbs)){minRow=r;minAbs=a;}
      }
      // gcds reads column[0] first; column always has an entry because pivotRow is below rows.
      int g=gcds(em(column));
      int sg=sign(rslt[minRow][col]);
      for(int c=0;c<cols;c++)
      {
         // When minRow is pivotRow the second line overwrites the first, so the row is only made
         // positive.
         work[minRow][c]=rslt[pivotRow][c];
         work[pivotRow][c]=sg*rslt[minRow][c];
      }
      // reduce the rows below against the pivot until the pivot is the gcd of the column
      while(g!=abs(work[pivotRow][col]))
      {
         // Row operations keep the gcd of the column, so while the pivot is not g some row below
         // still has a nonzero residue.
         int[][] prev=em(work);
         int nextRow=pivotRow;
         int pivot=prev[pivotRow][col];
         int nextAbs=abs(pivot);
         // The pivot is always the smallest nonzero entry at or below it in this column, so a row
         // whose q is 0 holds 0 and need not be a candidate. Every changed row holds its centered
         // residue, at most half the pivot, so the pivot shrinks strictly each round and the loop
         // ends.
         for(int r=pivotRow+1;r<rows;r++)
         {
            int q=lvlf2(prev[r][col],pivot);
            if(q!=0)
            {
               for(int c=0;c<cols;c++) work[r][c]=prev[r][c]+q*prev[pivotRow][c];
               int a=abs(work[r][col]);
               if(a>0&&(nextAbs==0||a<nextAbs)){nextRow=r;nextAbs=a;}
            }
         }
         int[][] swapped=em(work);
         int sg2=sign(swapped[nextRow][col]);
         for(int c=0;c<cols;c++)
         {
            work[nextRow][c]=swapped[pivotRow][c];
            work[pivotRow][c]=sg2*swapped[nextRow][c];
         }
      }
      int pivot=work[pivotRow][col];
      rslt=em(work);
      // A zero pivot means the column is zero from pivotRow down; pivotRow stays and the next
      // column is tried with the same row.
      if(pivot!=0)
      {
         // g divides every entry below the pivot, so those rows become 0. Rows above drop to their
         // centered residue; pivot 4 turns 7 into -1.
         for(int r=0;r<rows;r++)
         {
            int q=lvlf2(work[r][col],pivot);
            if(q!=0&&r!=pivotRow)
               for(int c=0;c<cols;c++) rslt[r][c]=work[r][c]+q*work[pivotRow][c];
         }
         pivotRow++;
      }
   }
   return(rslt);
}

 /**Returns the Smith form of a matrix by integer row and column operations
  * @param mtrx the matrix
  * @return the diagonalized matrix
  */
public int[][] kallsm(int[][] mtrx)
{
   int[][] rslt=em(mtrx);
   int rows=mtrx.length;
   int cols=mtrx[0].length;
   for(int d=0;d<rows&&d<cols;d++)
   {
      int[][] work=em(rslt);
      int minRow=d;
      int minAbs=0;
      int minCol=d;
      int g=0;
      // smallest nonzero entry and gcd of the lower right block
      for(int r=d;r<rows&&minAbs!=1;r++)
         for(int c=d;c<cols&&minAbs!=1;c++)
         {
            int a=abs(work[r][c]);
            g=gcdd(g,a);
            if(a>0&&(minAbs==0||a<minAbs)){minRow=r;minCol=c;minAbs=a;}
         }
      int sg=sign(work[minRow][minCol]);
      for(int c=0;c<cols;c++)
      {
         rslt[minRow][c]=work[d][c];
         rslt[d][c]=sg*work[minRow][c];
      }
      for(int r=0;r<rows;r++)
      {
         rslt[r][minCol]=work[r][d];
         rslt[r][d]=work[r][minCol];
      }
      // Both loops above read from work and left unswapped values where rows d and minRow cross
      // columns d and minCol; these lines set those four. The row d lines come last, so when
      // minRow or minCol is d the signed value wins.
      rslt[minRow][minCol]=work[d][d];
      rslt[minRow][d]=work[d][minCol];
      rslt[d][minCol]=sg*work[minRow][d];
      rslt[d][d]=sg*work[minRow][minCol];
      // Row and column operations keep the gcd of the block, so g stays fixed and this loop ends
      // only when the pivot equals it.
      while(g!=abs(rslt[d][d]))
      {
         int[][] prev=em(rslt);
         int bestGcd=0;
         int bestCol=d;
         int bestRow=d;
         int byRows=0;
         // the column with the smallest gcd
         for(int c=d;c<cols&&bestGcd!=g;c++)
         {
            int colMinRow=d;
            int colMinAbs=0;
            int colGcd=0;
            for(int r=d;r<rows;r++)
            {
               int a=abs(prev[r][c]);
               colGcd=gcdd(colGcd,a);
               if(a>0&&(colMinAbs==0||a<colMinAbs)){colMinRow=r;colMinAbs=a;}
            }
            if(colGcd>0&&(bestGcd==0||colGcd<bestGcd)){bestCol=c;bestGcd=colGcd;bestRow=colMinRow;byRows=0;}
         }
         // a row with a still smaller gcd
         for(int r=d;r<rows&&bestGcd!=g;r++)
         {
            int rowMinCol=d;
            int rowMinAbs=0;
            int rowGcd=0;
            for(int c=d;c<cols;c++)
            {
               int a=abs(prev[r][c]);
               rowGcd=gcdd(rowGcd,a);
               if(a>0&&(rowMinAbs==0||a<rowMinAbs)){rowMinCol=c;rowMinAbs=a;}
            }
            // A row replaces the column choice only with a strictly smaller gcd; byRows records
            // which kind of line won.
            if(rowGcd>0&&(bestGcd==0||rowGcd<bestGcd)){bestCol=rowMinCol;bestGcd=rowGcd;bestRow=r;byRows=1;}
         }
         int sg1=sign(prev[bestRow][bestCol]);
         for(int c=0;c<cols;c++)
         {
            rslt[bestRow][c]=prev[d][c];
            rslt[d][c]=sg1*prev[bestRow][c];
         }
         for(int r=0;r<rows;r++)
         {
            rslt[r][bestCol]=prev[r][d];
            rslt[r][d]=prev[r][bestCol];
         }
         // Same four crossing entries as after the first swap; the signed row d values are written
         // last so they win when bestRow or bestCol is d.
         rslt[bestRow][bestCol]=prev[d][d];
         rslt[bestRow][d]=prev[d][bestCol];
         rslt[d][bestCol]=sg1*prev[bestRow][d];
         rslt[d][d]=sg1*prev[bestRow][bestCol];
         // Works along the line chosen above until the pivot reaches that line's gcd: byRows 0
         // reduces the rows below in column d, byRows 1 reduces the columns to the right in row d.
         while(bestGcd!=abs(rslt[d][d]))
         {
            int[][] inner=em(rslt);
            int nextRow=d;
            int nextCol=d;
            int pivot=inner[d][d];
            int nextAbs=abs(pivot);
            if(byRows==0)
            {
               for(int r=d+1;r<rows;r++)
               {
                  int q=lvlf2(inner[r][d],pivot);
                  if(q!=0)
                  {
                     for(int c=0;c<cols;c++) rslt[r][c]=inner[r][c]+q*inner[d][c];
                     int a=abs(rslt[r][d]);
                     if(a>0&&(nextAbs==0||a<nextAbs)){nextRow=r;nextAbs=a;}
                  }
               }
               int[][] swapped=em(rslt);
               int sg2=sign(swapped[nextRow][d]);
               for(int c=0;c<cols;c++)
               {
                  rslt[nextRow][c]=swapped[d][c];
                  rslt[d][c]=sg2*swapped[nextRow][c];
               }
            }
            else
            {
               for(int c=d+1;c<cols;c++)
               {
                  int q=lvlf2(inner[d][c],pivot);
                  if(q!=0)
                  {
                     for(int r=0;r<rows;r++) rslt[r][c]=inner[r][c]+q*inner[r][d];
                     int a=abs(rslt[d][c]);
                     if(a>0&&(nextAbs==0||a<nextAbs)){nextCol=c;nextAbs=a;}
                  }
               }
               int[][] swapped=em(rslt);
               int sg2=sign(swapped[d][nextCol]);
               for(int r=0;r<rows;r++)
               {
                  rslt[r][nextCol]=swapped[r][d];
                  rslt[r][d]=sg2*swapped[r][nextCol];
               }
            }
         }
         int[][] reduced=em(rslt);
         int pivot=reduced[d][d];
         if(g!=bestGcd)
         {
            // mix the pivot into the other rows and columns to bring in the remaining divisors
            for(int r=d+1;r<rows;r++)
            {
               // Adds one more pivot row than the centered residue needs, so the entry becomes its
               // residue plus the pivot. With pivot 2 and entry 6, q is -3, q+1 is -2, and 6
               // becomes 2. An entry with q+1 of 0 already has that value and is left alone.
               int q=lvlf2(reduced[r][d],pivot)+1;
               if(q!=0)
                  for(int c=0;c<cols;c++) rslt[r][c]=reduced[r][c]+q*reduced[d][c];
            }
            int[][] mixed=em(rslt);
            for(int c=d+1;c<cols;c++)
            {
               int q=lvlf2(mixed[d][c],pivot)+1;
               if(q!=0)
                  for(int r=0;r<rows;r++) rslt[r][c]=mixed[r][c]+q*mixed[r][d];
            }
         }
      }
      int pivot=rslt[d][d];
      int[][] cleared=em(rslt);
      // A zero pivot means the whole block is zero and nothing is left to clear.
      if(pivot!=0)
      {
         // |pivot| is g, which divides the whole block, so every centered residue below and to the
         // right is 0 and row d and column d clear.
         for(int r=d+1;r<rows;r++)
         {
            int q=lvlf2(cleared[r][d],pivot);
            if(q!=0)
               for(int c=0;c<cols;c++) rslt[r][c]=cleared[r][c]+q*cleared[d][c];
         }
         int[][] clearedRows=em(rslt);
         for(int c=d+1;c<cols;c++)
         {
            int q=lvlf2(clearedRows[d][c],pivot);
            if(q!=0)
               for(int r=0;r<rows;r++) rslt[r][c]=clearedRows[r][c]+q*clearedRows[r][d];
         }
      }
   }
   return(rslt);
}

 /**Sorts the rows of a matrix by ascending entries of one column
  * @param col the column, taken mod the number of columns
  * @param mtrx the matrix
  * @return the sorted matrix
  */
public int[][] kalsort(int col,int[][] mtrx)
{
   int[][] rslt=em(mtrx);
   int rows=mtrx.length;
   int cols=mtrx[0].length;
   // mder wraps the column, so -1 sorts by the last column.
   int key=mder(col,cols);
   for(int i=0;i<rows;i++)
   {
      int[][] work=em(rslt);
      int minRow=i;
      int minVal=work[minRow][key];
      for(int r=i;r<rows;r++)
      {
         int val=work[r][key];
         // Strict < keeps the first minimum, but the swaps can still reorder rows with equal keys.
         if(val<minVal){minRow=r;minVal=val;}
      }
      for(int c=0;c<cols;c++)
      {
         rslt[minRow][c]=work[i][c];
         rslt[i][c]=work[minRow][c];
      }
   }
   return(rslt);
}

 /**Returns a permutation from a code of signed even integers.
  * If an entry is odd or out of the range 2..2n the result is empty.
  */
public int[] adar(int[] code)
{
   int n=code.length;
   int[] perm=new int[n];
   int[] order=new int[n+1];
   int[] evenSigned=new int[n+1];
   int[] position=new int[2*n+1];
   for(int i=0;i<n;i++)
   {
      int a=abs(code[i]);
      // Checked before any array is indexed by these values.
      if(mder(a,2)==1||a<2||a>2*n) return(new int[0]);
   }
   // Maps even label |code[i]| back to odd label 2i+1 with the sign of code[i]. An even label no
   // entry names stays 0 and counts as not positive below.
   for(int i=0;i<n;i++) evenSigned[abs(code[i])/2]=sign(code[i])*(2*i+1);
   // k runs through slots 1..n cyclically; for n 3 it goes 1,2,3,1.
   int k=1;
   // Odd label 2i+1 takes slot k when code[i] is not negative; otherwise slot k becomes the
   // position of even label |code[i]|. Even label 2i+2 takes a slot when its odd partner is
   // negative or absent; otherwise slot k becomes that odd label's position. When the absolute
   // values are 2,4,..,2n in some order, exactly n labels take slots, so no filled slot is reused.
   for(int i=0;i<n;i++)
   {
      if(code[i]>=0)
      {
         order[k]=2*i+1;
         k=1+mder(k,n);
      }
      else position[-1*code[i]]=k;
      if(evenSigned[i+1]<=0)
      {
         order[k]=2*i+2;
         k=1+mder(k,n);
      }
      else position[evenSigned[i+1]]=k;
   }
   for(int i=0;i<n;i++) perm[i]=position[order[i+1]];
   return(perm);
}

 /**Decides gcd
  * 
  * @param a   an integer
  * @param b   an integer
  * 
  * @see  #kallsl
  * @return  the gcd of a and b (which is non-negative)
  */
public int gcdd(int a,int b)
{
   // Euclid on absolute values; one zero argument gives the other's absolute value, two give 0.
   // gcdd(-12,18) is 6.
   int x=abs(a);
   int y=abs(b);
   int r;
   if (x==0|y==0) return(x<=y?y:x);
   r=mder(x,y);
   return(r==0?y:gcdd(y,r));
}

/**Returns the gcd of a one dimensional array
* @return   an integer, the gcd of the entries of seq[]
*/
public int gcds(int[] seq)
{
   int b=seq.length;
   // Starts from seq[0], so an empty array throws; returns on 1 since no later entry can lower it.
   int g=seq[0];
   for(int i=0;i<b;i++)
   {
      g=gcdd(g,seq[i]);
      if(g==1) return(g);
       }
   return(g);
      
}
/**Returns the nonegative residue of a (mod b)
 * @return an integer: a mod b
 */
public int mder(int a,int b)
{
   int m=abs(b);
	if (m==0) return(0);
	else return(a-m*floor(a,m));
}/*end mder*/


/**Returns the residue of a (mod b) between -|b|/2 <= result <= |b|/2
 * @return an integer: a centered mod b
 */
public int mder2(int a,int b)
{
   int m=abs(b);
   // Shifting by floor((m-1)/2) centres the range: m 5 gives -2..2, m 4 gives -1..2.
   return(mder(a+floor(m-1,2),m)-floor(m-1,2));
}/*end mder2*/

/**Returns the least common multiple of a and b
 */
 public int lcmm(int a,int b){
 int x=abs(a);
 int y=abs(b);
    if(x==0|y==0) return(0);
    // lcmm(4,6) is 24/2, that is 12.
    return((x*y)/gcdd(y,x));
}

/**Returns the multiplier k for which a+k*b is the centered residue of a mod b (0 if b is 0)
 */
 public int lvlf2(int a,int b){
      int c=0;
      if(b!=0)
      {
         // c is congruent to a, so c-a is an exact multiple of b and floor returns it exactly. For
         // a 7 and b 3, c is 1 and the result is -2, since 7-2*3 is 1.
         c=mder2(a,b);
          c=floor(c-a,b);
      }
      return(c);
}

/**Methods to create a useful string from a handy set of algorithms.
 *
 */
  /**Return the maxLength of an array of ints
 */
   public int matmax(int[][] mtrx)
 {
   int lmax=abs(mtrx[0][0]);
   for(int i=0;i<mtrx.length;i++)
   for(int j=0;j<mtrx[i].length;j++)
     if(lmax<abs(mtrx[i][j])) lmax=abs(mtrx[i][j]);
     
   return(lmax);
  
  }

  /**Returns the maxLength in an ordered array
   */
  public int matmax(int[] vec)
  {
      int mx=abs(vec[0]);
      for(int i=0;i<vec.length;i++) if(mx<abs(vec[i])) mx=abs(vec[i]);
      return(mx);   
  }

 /**Forms an array of the maximum absolute value of each column of the two dimensional array   
  */
  public int[] matmaxm(int[][] mtrx)
 {
   int[] lcmax=new int[mtrx[0].length];
   for(int i=0;i<mtrx.length;i++)
   for(int j=0;j<mtrx[i].length;j++)
     if(lcmax[j]<abs(mtrx[i][j])) lcmax[j]=abs(mtrx[i][j]);
     
   return(lcmax);
  
  }

  /**Makes a copy of a two dimensional array into a new array of size row by column,
 * cutting off or padding with zeros
 */
 public int[][] em(int[][]  mtrx,int row,int col)
 {
       int[][] copy=new int[row][col];
       for(int n=0;n<mtrx.length&&n<row;n++){
              for(int r=0;r<mtrx[n].length&&r<col;r++){
                  copy[n][r]=mtrx[n][r];
              }
          }
       return(copy);
  }

/**Makes a distinct copy of an array mtrx of ints (non square)
 */
 public int[][] em(int[][]  mtrx)
 {
    int rows;
       int cols;
        rows=mtrx.length;
        // The width comes from row 0: shorter rows are zero padded, and rows must be no longer
        // than row 0.
        cols=mtrx[0].length;
       int[][] copy=new int[rows][cols];
       for(int n=0;n<rows;n++){
              for(int r=0;r<mtrx[n].length;r++){
                  copy[n][r]=mtrx[n][r];
              }
          }
       return(copy);
  }/*end em*/
 
 /**Makes a copy of a one dimensional array
  */
    public int[] em(int[] vec)
  {
     int[] copy=new int[vec.length];
       for(int n=0;n<vec.length;n++){ copy[n]=vec[n];}
       return(copy);
  }/*end em*/
  
/**bars(int[] vec,int lgth)
*/
    public int[] bars(int[] vec,int lgth)
    {
     int[] rslt=new int[lgth];
     int bound=min(lgth,vec.length);
     for(int i=0;i<bound;i++) rslt[i]=vec[i];
     return (rslt);
  }/*end of bars*/
  
  /**bars(int[][] entry,int rows)
 */
    public int[][] bars(int[][] entry,int rows)
    {
	int bound=min(rows,entry.length);
     int[][] rslt=new int[rows][entry[0].length];
     for(int i=0;i<bound;i++)
	for(int j=0;j<entry[0].length;j++)
	    rslt[i][j]=entry[i][j];
     return (rslt);
  }//end bars

  
/**Methods used for textual manipulation
*/
    /**Parses a string vector codeString of the format a,b,c and returns each
   * element less one, mod the size of the knot
   */                     	 
  private int[] parseList(String codeString )
  {
      int commacount=0;
      int j=0;
      int lstlen=0;
      int startlist=0;
      for(int i=0;i<codeString.length();i++)
      {
        if(codeString.substring(i,i+1).equals(",")) commacount++;
      }
      
         // Entries count as commas plus one. Each is reduced by one and taken mod that count, so
         // "3,1" gives 0,0 and "1,2,3" gives 0,1,2. An empty entry gives 0 without the reduction.
         // Integer.parseInt throws NumberFormatException on spaces or letters.
         lstlen=(1+codeString.length());
         int[] code=new int[commacount+1];
         // The appended comma ends the last entry; lstlen reaches it.
         codeString=codeString+",";
	 for(int i=0;i<lstlen;i++)
         if(codeString.substring(i,i+1).equals(",")) {
             String entry=codeString.substring(startlist,i);
             if (entry.equals("")) code[j]=0;
	     else code[j]=mder(Integer.parseInt(entry)-1,commacount+1);
             j++;
             startlist=i+1;
           };return(code);
   }
  
  /**Parses a string vector codeString of integers
   * Note this returns the code without the modulus, as used in bfzl
   */
   private int[] parseIntList(String codeString )
  {
      int commacount=0;
      int j=0;
      int lstlen=0;
      int startlist=0;
      for(int i=0;i<codeString.length();i++)
      {
        if(codeString.substring(i,i+1).equals(",")) commacount++;
      }
      
         lstlen=(1+codeString.length());
         int[] code=new int[commacount+1];
         codeString=codeString+",";
	 for(int i=0;i<lstlen;i++)
         if(codeString.substring(i,i+1).equals(",")) {
             String entry=codeString.substring(startlist,i);
             if (entry.equals("")) code[j]=0;
	     else code[j]=Integer.parseInt(entry);
             j++;
             startlist=i+1;
           };return(code);
   }
   
 /** String to int[][]
 * Returns an array of arrays of integers
 * @param codeString  rows in brackets e.g. [-2,0][0,2] ; the last character is not read
 */

 
 private int[][] parseMatrix(String codeString){
     int rows=0;
     int columns=1;
     int n=0;
     int lstlen=0;
     int startlist=0;
     // Rows are counted only before the last character, as in the parse loop below, so n never
     // passes rows.
     for(int i=0;i<codeString.length()-1;i++)
     {
        if(codeString.substring(i,i+1).equals("]")){ 
            rows++;
        }
      }
      
         lstlen=(codeString.length());
         int[][] mtrx=new int[rows][];
       for(int i=0;i<lstlen-1;i++){
         // Text between ] and the next [ is skipped, since startlist moves past the [.
         if(codeString.substring(i,i+1).equals("[")){startlist=i+1;}
         if(codeString.substring(i,i+1).equals("]")) {
             String entry=codeString.substring(startlist,i);
	 if (entry.equals(""))mtrx[n]=new int[columns];
	  else {mtrx[n]=parseIntList(entry);
              columns=max(columns,mtrx[n].length);}
             n++;
             startlist=i+1;
           };
         }
       // Rows are zero padded to the longest; columns starts at 1, so all empty rows still give
       // one column.
       return(em(mtrx,rows,columns));
   } 
   
   
   /**
    * Return the row reduced form of the whole matrix
    */
    
   private int[][] rowEchelonFromString(String codeString,boolean augment)
   {
       int[][] mtrx=buildMatrix(codeString,augment);
       // last bounds both rows and columns, so with augment only the left square block is reduced
       // while the identity block follows the row operations.
       int last=mtrx.length-1;  //take matrix dimensions 
       int[][] rslt=kallsl(last,last,mtrx);
       return(rslt);
   }
   
   /**Return the smith form of the matrix built from the code
    * 
    */
    
    private int[][] smithFromString(String codeString)
   {
       int[][] mtrx=buildMatrix(codeString,false);

       mtrx = kallsm(mtrx);
       return(mtrx);
   }

 /**b2zl
  * Return the reduced form of the matrix from a formatted numerical code
  * @param codeString the Gauss string. with format "1,2,3,..."
  * @param augment true builds the matrix with buildMatrix2, false with buildMatrix1
  * @param withCommas if true formats with commas in brackets, otherwise one row per line
  */
  public String b2zl(String codeString,boolean augment, boolean withCommas)
   {
       int[][] rslt= rowEchelonFromString(codeString,augment);
       int [] colMax= matmaxm(rslt);
       return(formatAlignedColumns(rslt,colMax,withCommas,!withCommas));
       
   }
  
  
   
 /**b3zl
  * Return the Smith form of the matrix from a formatted numerical code
  * @param codeString the Gauss string.
  * @param withCommas if true formats with commas in brackets, otherwise one row per line
  */
 public String b3zl(String codeString, boolean withCommas)
   {
       int[][] rslt= smithFromString(codeString);
       int [] colMax= matmaxm(rslt);
       return(formatAlignedColumns(rslt,colMax,withCommas,!withCommas));
       
   }
  
   /**Returns the reduced form of the matrix from a numerical code (in Gauss Order)
    * @param rksize number of rows which may become pivot rows, taken mod the matrix size
    * @param dn number of columns to reduce, taken mod the matrix size
    * @param codeString a list with ints separated by commas eg 1,2,3,4,5
    * @param augment true builds the matrix with buildMatrix2, false with buildMatrix1
    */
    
   private int[][] rowEchelonFromString(int rksize, int dn, String codeString,boolean augment)
   {
       int[][] mtrx=buildMatrix(codeString,augment);
       int size=mtrx.length;  
       // mder(k-1,size) maps k 1..size to 0..size-1, and 0 wraps to size-1; with size 5, rksize 3
       // gives last pivot row 2.
       int[][] rslt= kallsl(mder(rksize-1,size),mder(dn-1,size),mtrx);
       return(rslt);
   }
   
  /**b2zl
  * Return the reduced form of the matrix from a formatted numerical code
  * @param rksize number of rows which may become pivot rows, taken mod the matrix size
  * @param dn number of columns to reduce, taken mod the matrix size
  * @param codeString a list with ints separated by commas eg 1,2,3,4,5
  * @param augment true builds the matrix with buildMatrix2, false with buildMatrix1
  * @param withCommas if true formats with commas in brackets, otherwise one row per line
  */
   public String b2zl(int rksize,int dn, String codeString,boolean augment, boolean withCommas)
 {
      
       int[][] rslt=rowEchelonFromString(rksize,dn,codeString,augment);
       int [] colMax= matmaxm(rslt);
       return(formatAlignedColumns(rslt,colMax,withCommas,!withCommas));
       
   }
   
   
    /**buildMatrix2
     * @param size the number of entries of the code
     * @param theCode the code reduced mod size
     * @return a size by 2*size array: the first block as in buildMatrix1, the second block the identity */
   private int[][] buildMatrix2(int size,int[] theCode)  
   {          
       // The right size columns start as the identity, so after row operations on the left block
       // they hold the product of those operations.
       int [][] mtrx=new int[size][2*size];
   mtrx[0][0]=1;
   mtrx[0][size]=1;
   mtrx[0][size-1]=1;
   mtrx[0][theCode[size-1]]=mtrx[0][theCode[size-1]]-2;
    for(int i=0;i<size-1;i++)
   {
       mtrx[i+1][i+size+1]=1;
       mtrx[i+1][i+1]=1;
       mtrx[i+1][i]=1;
       mtrx[i+1][theCode[i]]=mtrx[i+1][theCode[i]]-2;  
   };return(mtrx);
       }     

     
  /**buildMatrix1
   * Form a square matrix from a Gauss code
   * @param size the number of entries of the code
   * @param theCode the code reduced mod size
   * @return the matrix
   */
   private int[][] buildMatrix1(int size,int[] theCode)               
   {          
       // Row j has +1 in columns j-1 and j, cyclically, and -2 added in column theCode[j-1]. For
       // code "2,3,1" the rows are [-1,0,1],[1,-1,0],[0,1,-1]. With size at least 2 every row sums
       // to 0.
       int [][] mtrx=new int[size][size];  
        mtrx[0][0]=1;
        // These are assignments, so with size 1 both land on [0][0], which then ends as 1-2, -1.
        mtrx[0][size-1]=1;
        mtrx[0][theCode[size-1]]=mtrx[0][theCode[size-1]]-2;
    for(int i=0;i<size-1;i++)
   {

       mtrx[i+1][i+1]=1;
       mtrx[i+1][i]=1;
       mtrx[i+1][theCode[i]]=mtrx[i+1][theCode[i]]-2;  
   };return(mtrx);
       } 
     
     
    /**buildMatrix
     * @param codeString a list with ints separated by commas eg 1,2,3,4,5
     * @param augment true uses buildMatrix2, false buildMatrix1
     * @return the matrix of the code */
              
   private int[][] buildMatrix(String codeString, boolean augment)
   {
       int[] theCode=parseList(codeString);
       int size=theCode.length;
       
       if(augment) return(buildMatrix2(size,theCode));
       else return(buildMatrix1(size,theCode));

   }
   
   
  /**Returns the matrix built from a formatted numerical code
  * @param codeString a list with ints separated by commas eg 1,2,3,4,5
  * @param augment true builds the matrix with buildMatrix2, false with buildMatrix1
  * @param withCommas if true formats with commas in brackets, otherwise one row per line
  */
   public String b1zl(String codeString,boolean augment, boolean withCommas)
 {
      
       int[][] mtrx=buildMatrix(codeString,augment);
       return(formatAligned( mtrx,2, withCommas,!withCommas));
       
   }  
  
   
   /**
   * Returns a string presenting a permutation as a list of Integers.
   * @param codeString a list with ints separated by commas eg 1,2,3,4,5
   */
  public String bfzl(String codeString) 
  {
      int[] theCode=parseIntList(codeString);
      int[] perm=adar(theCode);
     
     int n=perm.length;
   
     
     // Returned when adar rejects the code; an empty codeString parses to {0}, which adar rejects.
     String rslt= "Default User Err";
     if(n>0)
       {
        rslt=String.valueOf(perm[0]);
        for(int i=1;i<n;i++) rslt=rslt+","+String.valueOf(perm[i]);
       }
        return(rslt);
     }
 
  
  /**Formats a matrix as text with all entries right aligned to the width of maxEntry-1.
   * window true gives one row per line, otherwise the form [[..],[..]]
   */
  private String formatAligned (int [][] mat,int maxEntry,boolean commas,boolean window)
  {   
      String rslt="";
      char[] crlf={'\r','\n'};
      String delim="";
      if(!commas) delim="";
      String rowEnd="],[";
      String opening="[[";
      if(commas) delim=",";
      if(window) rowEnd=new String(crlf);
      if(window) {opening="";}
      rslt=opening;
      // maxEntry 2, as b1zl passes, gives width 1.
      int width=(int)Math.floor(Math.log(maxEntry-1)/Math.log(10))+1;
      if(width<=1) width=1;
      for(int i=0;i<mat.length;i++)
      {
          String tmp;
          for(int j=0;j<mat[i].length;j++)
          {
              int v=mat[i][j];
              tmp=String.valueOf(v);
              int pad=0;
              if (v!=0) pad=width-(int)Math.floor(Math.log(abs(v))/Math.log(10));
              else pad=width;
              if(v>=0) pad=pad+1;
              for(int k=1;k<=pad;k++) tmp=" "+tmp;
              if(window||j!=(mat[i].length-1)) tmp=tmp+delim;
              rslt=rslt+tmp;
          }
           
   	  if(window||i!=(mat.length-1)) tmp=rowEnd;
          else tmp="]]";
         
   	   rslt=rslt+tmp;      
      };
      return(rslt);
  }

  
  /**Formats a matrix as text with each column right aligned to the width of its maximum colMax[j]-1.
   * window true gives one row per line, otherwise the form [[..],[..]]
   */
    private String formatAlignedColumns (int [][] mat,int[] colMax,boolean commas,boolean window)
 {   
      int[] width=new int[colMax.length];
      String rslt="";
      char[] crlf={'\r','\n'};
      String delim="";
      if(!commas) delim="";
      String rowEnd="],[";
      String opening="[[";
      if(commas) delim=",";
      if(window) rowEnd=new String(crlf);
      if(window) {opening="";}
      rslt=opening;
      for(int m=0;m<colMax.length;m++)
{
      // colMax 1 gives the log of 0, minus infinity, which casts to Integer.MIN_VALUE; colMax 0
      // gives NaN, which casts to 0. The clamp makes both width 1. colMax 100 gives width 2.
      int w=(int)Math.floor(Math.log(colMax[m]-1)/Math.log(10))+1;
      if(w<=1) w=1;
      width[m]= w;
}
        for(int i=0;i<mat.length;i++)
      {
          String tmp;
          for(int j=0;j<mat[i].length;j++)
          {
              int v=mat[i][j];
              tmp=String.valueOf(v);
              int pad=0;
              // An entry with at most width[j] digits fills width[j]+2 characters; a non-negative
              // value takes one extra space in place of a minus sign. With width 2, 7 becomes "
              // 7" and -12 becomes " -12".
              if (v!=0) pad=width[j]-(int)Math.floor(Math.log(abs(v))/Math.log(10));
              else pad=width[j];
              if(v>=0) pad=pad+1;
              for(int k=1;k<=pad;k++) tmp=" "+tmp;
              if(window||j!=(mat[i].length-1)) tmp=tmp+delim;
              rslt=rslt+tmp;
          }
           // With window every row, the last too, ends in CRLF; otherwise the last row closes with
           // ]].
           if(!window&&i==(mat.length-1)) {tmp="]]";}
              
           else tmp=rowEnd;
   	   
           rslt=rslt+tmp;      
      };
      return(rslt);
  }


/**
 * Zero counts as positive, so scaling a row by the sign of a zero entry leaves it unchanged.
 */
public int sign(int a){
        if(a<0) return(-1);
        return(1);
}

public int abs(int a){
        // -Integer.MIN_VALUE overflows to itself, so that one input stays negative.
        if (a<0) return(-a);
        return(a);
}/*end abs*/

/**Returns the floor of the quotient a b, the largest integer less than or equal to a/b
*/
public int floor(int a,int b)
{
	if (a==0 | b==0) return (0);
	int rslt=a/b;
	// Java division truncates toward zero, so when the signs differ and the division is inexact
	// the quotient is one too high: -7/2 is -3, corrected to -4.
	return(sign(a)*sign(b)==1|rslt*b==a?rslt:rslt-1);
} /*end floor*/

/**Returns the quotient a b rounded to the nearest integer
*/
public int rund(int a,int b)
{
	if (a==0 | b==0) return (0);
	else return(floor(a+b/2,b));
} /*end rund*/

public int max(int a,int b)
{
   return(a<b?b:a);
}

public int min(int a,int b)
{
   return(a<b?a:b);
}
	
}//end main class
