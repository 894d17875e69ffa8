public class jknot3 
   {public jknot3() {}

  public int[][] kallsl(int[][] a)
    { int lastRow, lastCol;
      lastRow = a.length   -1;
      lastCol =(a[0]).length -1;
      return kallsl(lastRow,lastCol,a);
    }

  public int[][] kallsl(int[][] mtrx, int nmod)
    { int nr = mtrx.length;
      int nc = (mtrx[0]).length;
      if (nmod == 0) return kallsl(nr-1,nc-1,mtrx);
         else return kallsl(nr-1,nc-1,mtrx,nmod);    }

  // Integer row reduction of a matrix to echelon form.
  // lastRow and lastCol are the last row and column indices of the part
  // of the matrix to be reduced.
  public int[][] kallsl(int lastRow, int lastCol, int[][] mtrx)
    { int[][] rslt =em(mtrx);

      int pivotRow, col, di, dj, dk;

      pivotRow=0;
      col=0;
      int[][] work;
      int minAbs;

      int minRow = 0;

      while( (pivotRow<=lastRow) && (col<=lastCol) &&
             (pivotRow < mtrx.length) &&
             (col < mtrx[0].length) )
        { work=em(rslt);

          // find the pivot row by locating the row (in the rows from
          // pivotRow down) whose col'th entry is the smallest non-zero abs
          // value and move that on the top. g is the gcd of
          // that part of the column
          int g=0;
          minRow=pivotRow;
          minAbs=abs(rslt[minRow][col]);
          for(di=pivotRow; di < mtrx.length; di++)
            { int vi = abs(rslt[di][col]);
              // gcdd(0,v) is abs(v), so zeros leave g unchanged, and an all-zero column part
              // leaves g at 0.
              g=gcdd(g,vi);
              if( (vi>0) && ((minAbs==0) || (vi<minAbs)) )
                { minAbs=vi;
                  minRow=di;
                }
            }
          // The pivot row we need to do elimination with is row minRow
          int sg = sign(rslt[minRow][col]);
          // swap the current top row with minRow
          for(dj=0; dj < (rslt[0]).length; dj++)
            { work[minRow][dj] = rslt[pivotRow][dj];
              // This write comes after the one to row minRow, so when minRow equals pivotRow the
              // row ends up multiplied by sg rather than left as it was. sign(0) is 1, so a zero
              // entry never flips the row.
              work[pivotRow][dj] = sg*rslt[minRow][dj];
            }

          // reduce the rows below against the top row until the top
          // entry is the gcd of the column
          while(g != abs(work[pivotRow][col]))
            {
              // Row additions keep the gcd of this column part, so g stays the target. Each pass
              // replaces the entries below by their mder2 remainder against the pivot, which is at
              // most half the pivot in absolute value. Only a strictly smaller non-zero entry
              // becomes the new pivot.
              rslt=em(work);
              minRow=pivotRow;
              int pivot = rslt[pivotRow][col];
              minAbs = abs(pivot);
              for(dj=pivotRow+1; dj < mtrx.length; dj++)
                { int q = lvlf2(rslt[dj][col],
                                 pivot );
                  if(q != 0)
                    { for(dk=0; dk < (mtrx[0]).length; dk++)
                        work[dj][dk] = rslt[dj][dk]+
                                          q*rslt[pivotRow][dk] ;
                      if ( abs( work[dj][col] ) >0 )
                        if ( (minAbs==0) ||
                             (abs( work[dj][col] ) < minAbs ) )
                          { minAbs = abs( work[dj][col] );
                            minRow=dj;
                          }
                    }
                }
              rslt=em(work);
              sg = sign(rslt[minRow][col]);
              // swap the current top row with minRow
              for(dj=0; dj < (rslt[0]).length; dj++)
               {
                 work[minRow][dj] = rslt[pivotRow][dj];
                 work[pivotRow][dj] = sg*rslt[minRow][dj];
                  }
            }

          // now eliminate the entries of all the other rows
          // in column col using the top row itself, the
          // pivot. q is the number by which we need to scale the
          // top row to reduce the col'th column entry on any other row
          int pivot = work[pivotRow][col];
          rslt=em(work);
          // A zero pivot means the column is zero from pivotRow down. Then pivotRow stays and only
          // col advances, so the next column is tried on the same row.
          if(pivot != 0)
            { for(di=0; di < mtrx.length; di++)
               { int q = lvlf2(work[di][col],pivot);
                 // Rows above pivotRow are reduced too, into the mder2 range of the pivot. Rows
                 // below become 0 because the pivot now equals the gcd of their entries.
                 if(q != 0 && di != pivotRow) {
                 for(dj=0; dj < (work[0]).length; dj++)
                      { rslt[di][dj]=
                        work[di][dj]+q*work[pivotRow][dj];
                        }
                              }
                              }
              pivotRow++;
            }
          col++;
          }
       return rslt;
      }
  // The same row reduction with all entries taken modulo nmod
  public int[][] kallsl(int lastRow, int lastCol, int[][] mtrx, int nmod)
    { if (nmod==0) return kallsl(lastRow,lastCol,mtrx);
      // Entries are first brought into the mder2 range of nmod, for example -3..3 for nmod 7, and
      // every row operation below is reduced the same way.
      int[][] rslt =emz(mtrx,nmod);

      int pivotRow, col, di, dj, dk;

      pivotRow=0;
      col=0;
      int[][] work;
      int minAbs;

      int minRow = 0;

      while( (pivotRow<=lastRow) && (col<=lastCol) &&
             (pivotRow < mtrx.length) &&
             (col < mtrx[0].length) )
        { work=em(rslt);

          // find the pivot row by locating the row (in the rows from
          // pivotRow down) whose col'th entry is the smallest non-zero abs
          // value and move that on the top. g is the gcd of
          // that part of the column
          int g=0;
          minRow=pivotRow;
          minAbs=abs(rslt[minRow][col]);
          for(di=pivotRow; di < mtrx.length; di++)
            { int vi = abs(rslt[di][col]);
              g=gcdd(g,vi);
              if( (vi>0) && ((minAbs==0) || (vi<minAbs)) )
                { minAbs=vi;
                  minRow=di;
                }
            }
          // The pivot row we need to do elimination with is row minRow
          int sg = sign(rslt[minRow][col]);
          // swap the current top row with minRow
          for(dj=0; dj < (rslt[0]).length; dj++)
            { work[minRow][dj] = rslt[pivotRow][dj];
              work[pivotRow][dj] = sg*rslt[minRow][dj];
            }

          // reduce the rows below against the top row until the top
          // entry is the gcd of the column
          while(g != abs(work[pivotRow][col]))
            {
              rslt=em(work);
              minRow=pivotRow;
              int pivot = rslt[pivotRow][col];
              minAbs = abs(pivot);
              for(dj=pivotRow+1; dj < mtrx.length; dj++)
                { int q = lvlf2(rslt[dj][col],
                                 pivot );
                  if(q != 0)
                    { for(dk=0; dk < (mtrx[0]).length; dk++)
                        work[dj][dk] =
                        mder2(rslt[dj][dk]
                                 +q*rslt[pivotRow][dk],nmod);
                      if ( abs( work[dj][col] ) >0 )
                        if ( (minAbs==0) ||
                             (abs( work[dj][col] ) < minAbs ) )
                          { minAbs = abs( work[dj][col] );
                            minRow=dj;
                          }
                    }
                }
              rslt=em(work);
              sg = sign(rslt[minRow][col]);
              // swap the current top row with minRow
              for(dj=0; dj < (rslt[0]).length; dj++)
               {
                 // Both rows are reduced again because sg times an in-range entry can leave the
                 // range: for nmod 4 the range is -1..2 and negating 2 gives -2.
                 work[minRow][dj] = mder2( rslt[pivotRow][dj],nmod);
                 work[pivotRow][dj] = mder2( sg*rslt[minRow][dj],nmod);
                  }
            }

          // now eliminate the entries of all the other rows
          // in column col using the top row itself, the
          // pivot. q is the number by which we need to scale the
          // top row to reduce the col'th column entry on any other row
          int pivot = work[pivotRow][col];
          rslt=em(work);
          if(pivot != 0)
            { for(di=0; di < mtrx.length; di++)
               { int q = lvlf2(work[di][col],pivot);
                 if(q != 0 && di != pivotRow) {
                 for(dj=0; dj < (work[0]).length; dj++)
                      { rslt[di][dj]=
                        mder2(work[di][dj]+q*work[pivotRow][dj],nmod);
                        }
                              }
                              }
              pivotRow++;
            }
          col++;
         }
       return rslt;
      }

   // Smith form computation for a matrix, reduced modulo
   // nmod afterwards unless nmod is 0
  public int[][] kallsm(int[][] mtrx, int nmod)
   {
      // The Smith form is computed over the integers first, and only the result is reduced by
      // mder2.
      int[][] smith = kallsm(mtrx);
      if(nmod==0) return smith;
      return emz(smith,nmod);
    }
    // Smith form calculation for a non-modulo value
  public int[][] kallsm(int[][] mtrx)
   { int[][] rslt =em(mtrx);

      int di, dj;

      int[][] work;

      int minRow = 0;
      int minCol = 0;

      int nr=mtrx.length;
      int nc=mtrx[0].length;

      for( int n0=0; (n0 <nr) && (n0<nc); n0++ )
        {
          work=em(rslt);
          // find the pivot from the entries of the sub-matrix starting
          // at n0,n0 with the smallest non-zero abs value. This is
          // returned in minRow and minCol, the gcd of the entries in g
          minRow=n0;
          minCol=n0;
          int g=0;
          int minAbs=0;
          // The scan stops at the first entry of absolute value 1. No pivot can be smaller, and g
          // is then 1, which is already the gcd of the whole sub-matrix.
          for(di=n0; (di<nr) && (minAbs!=1); di++)
            for(dj=n0;(dj<nc) && (minAbs!=1); dj++)
            { int vi = abs(rslt[di][dj]);
              g=gcdd(vi,g);
              if( (vi>0) && ((minAbs==0) || (vi<minAbs)) )
                { minAbs=vi;
                  minRow=di;
                  minCol=dj;
                }
             }
         // The pivot we need to do elimination with is work[minRow][minCol]
          int sg = sign(work[minRow][minCol]);
          // swap the current top row and column with minRow  minCol
          for(dj=0; dj < (work[0]).length; dj++)
            { rslt[minRow][dj] = work[n0][dj];
              rslt[n0][dj] = sg*work[minRow][dj];
              }
          for(di=0; di < (work).length; di++)
            { rslt[di][minCol] = work[di][n0];
              rslt[di][n0]=work[di][minCol];
              }
          // take care of the pivot
          rslt[minRow][minCol] = work[n0][n0];
          rslt[minRow][n0] = work[n0][minCol];
          rslt[n0][minCol] = sg*work[minRow][n0];
          rslt[n0][n0] = sg*work[minRow][minCol];

          // Row and column additions and swaps keep g, the gcd of the sub-matrix from n0,n0, so
          // the loop runs until the pivot has that value.
          while(g != abs(rslt[n0][n0]))
          { work=em(rslt);
            // look through the columns and then the rows from n0 on
            // for the one whose entries have the smallest gcd
            // (bestGcd), and take its smallest non-zero entry at
            // bestRow, bestCol. byRows tells if it was a row
            int bestGcd=0;
            int bestRow=n0;
            int bestCol=n0;
            int byRows=0;
            // Columns are searched first. Either search stops once it finds a line whose gcd is
            // already g. byRows 0 means the best line is column bestCol; 1 means it is row
            // bestRow.
            for(dj=n0; (dj<nc) && (bestGcd!=g); dj++)
              { int lineMinAt=n0;
                int lineMinAbs=0;
                int lineGcd=0;
                for(di=n0; di<nr; di++)
                  { int vi = abs(work[di][dj]);
                    lineGcd=gcdd(lineGcd,vi);
                    if( (vi>0) && ((lineMinAbs==0) || (vi<lineMinAbs)) )
                      { lineMinAt=di;
                        lineMinAbs=vi; }
                  }
                if( (lineGcd>0) && ((bestGcd==0) || (lineGcd<bestGcd)) )
                  { bestCol=dj;
                    bestGcd=lineGcd;
                    bestRow=lineMinAt;
                    byRows=0; }
              }
            for(di=n0; (di<nr) && (bestGcd!=g); di++)
              { int lineMinAt=n0;
                int lineMinAbs=0;
                int lineGcd=0;
                for(dj=n0; dj<nc; dj++)
                  { int vi = abs(work[di][dj]);
                    lineGcd=gcdd(lineGcd,vi);
                    if( (vi>0) && ((lineMinAbs==0) || (vi<lineMinAbs)) )
                      { lineMinAt=dj;
                        lineMinAbs=vi; }
                  }
                if( (lineGcd>0) && ((bestGcd==0) || (lineGcd<bestGcd)) )
                  { bestCol=lineMinAt;
                    bestGcd=lineGcd;
                    bestRow=di;
                    byRows=1; }
              }
            // now swap the current n0th row and column with the
            // row and column we have got the pivot for (i.e
            // swap n0 pivot with bestRow, bestCol pivot)
            sg=sign(work[bestRow][bestCol]);

            for( dj=0; dj < (work[0]).length; dj++)
                 { rslt[bestRow][dj] = work[n0][dj];
                   rslt[n0][dj] = sg*work[bestRow][dj];  }
            for( di=0; di < (work).length; di++)
                { rslt[di][bestCol] = work[di][n0];
                  rslt[di][n0]=work[di][bestCol]; }
           // take care of the pivot
          rslt[bestRow][bestCol] = work[n0][n0];
          rslt[bestRow][n0] = work[n0][bestCol];
          rslt[n0][bestCol] = sg*work[bestRow][n0];
          rslt[n0][n0] = sg*work[bestRow][bestCol];

          // Now reduce the pivot down to bestGcd, by row operations
          // if the best gcd came from a column, else by column
          // operations
           while(bestGcd!=abs(rslt[n0][n0]))
              { work=em(rslt);
                // For a column, row operations shrink column n0 below the pivot down to that
                // column's gcd. For a row, column operations do the same along row n0. Each pass
                // swaps in the smallest new non-zero entry.
                int nextRow=n0;
                int nextCol=n0;
                int pivot=work[n0][n0];
                int nextAbs=abs(pivot);
                if(byRows==0)
                  { for(di=n0+1; di<nr; di++)
                      { int q = lvlf2(work[di][n0],pivot);
                        if(q != 0)
                          { for(dj=0; dj<nc; dj++)
                              rslt[di][dj]=
                                work[di][dj]+q*work[n0][dj];
                            int vi=abs(rslt[di][n0]);
                            if( (vi>0) && ((nextAbs==0) || (vi<nextAbs)) )
                              { nextRow=di;
                                nextAbs=vi; }
                          }
                      }
                    work=em(rslt);
                    int sg2=sign(work[nextRow][n0]);
                    for(dj=0; dj<nc; dj++)
                      { rslt[nextRow][dj]=work[n0][dj];
                        rslt[n0][dj]=sg2*work[nextRow][dj]; }
                  }
                else
                  { for(dj=n0+1; dj<nc; dj++)
                      { int q = lvlf2(work[n0][dj],pivot);
                        if(q != 0)
                          { for(di=0; di<nr; di++)
                              rslt[di][dj]=
                                work[di][dj]+q*work[di][n0];
                            int vi=abs(rslt[n0][dj]);
                            if( (vi>0) && ((nextAbs==0) || (vi<nextAbs)) )
                              { nextCol=dj;
                                nextAbs=vi; }
                          }
                      }
                    work=em(rslt);
                    int sg2=sign(work[n0][nextCol]);
                    for(di=0; di<nr; di++)
                      { rslt[di][nextCol]=work[di][n0];
                        rslt[di][n0]=sg2*work[di][nextCol]; }
                  }
              }
                work=em(rslt);
                int pivot = work[n0][n0];
                // if the pivot is not yet the gcd of the whole
                // sub-matrix, add the pivot row and column into the
                // others once more before searching again
                if (g != bestGcd) {
                // The +1 adds one more copy of the pivot row than lvlf2 asks for. Each entry of
                // column n0 then ends as its remainder plus the pivot rather than the remainder
                // alone, and the pivot row is mixed into every row below. The column pass does the
                // same with the pivot column.
                for(di=n0+1; di < nr; di++)
                { int q = lvlf2(work[di][n0],pivot)+1;
                     if(q != 0)
                     for(dj=0; dj < nc; dj++)
                      { rslt[di][dj]=
                        work[di][dj]+q*work[n0][dj]; } }
                work=em(rslt);
                for(dj=n0+1; dj < nc; dj++) {
                int q= lvlf2(work[n0][dj],pivot)+1;
                if(q != 0)
                for(di=0; di < nr; di++)
                {rslt[di][dj]=work[di][dj]+q*work[di][n0];} }

                            }
               }

          // clear the rest of row n0 and column n0 with the pivot
          int pivot=rslt[n0][n0];
          work=em(rslt);

          // Here the pivot is the gcd of the whole sub-matrix, so every entry below it in column
          // n0 and right of it in row n0 is a multiple, and lvlf2 brings it to 0. A zero pivot
          // means the sub-matrix is all zero.
          if ( (pivot!=0) ) {
          for(di=n0+1; di < nr; di++)
           { int q = lvlf2(work[di][n0],pivot);
             if(q != 0)
             for(dj=0; dj < nc; dj++)
             { rslt[di][dj]=
               work[di][dj]+q*work[n0][dj];
               }               }

          work=em(rslt);
          // Column n0 is already zero below the pivot, so adding multiples of it changes only row
          // n0.
          for(dj=n0+1; dj < nc; dj++) {
             int q= lvlf2(work[n0][dj],pivot);
             if(q != 0)
             for(di=0; di < nr; di++)
             { rslt[di][dj]=
               work[di][dj]+q*work[di][n0];
               } }
                }
        }

       return rslt;
      }
    // The sort routine for a given column via simple selection sort
    // note mdered to make sure colindex is within 0 to nc-1,
    // e.g. with 7 columns, column index 5 if colindex is 5,
    // column indexed by 2 if it is 9
    public int[][] kalsort(int colindex, int[][] mtrx)
      { int[][] rslt,work;
        rslt=em(mtrx);
        int rows=mtrx.length;
        int cols=mtrx[0].length;
        // mder wraps any index into 0..cols-1, including negative ones, so -1 selects the last
        // column.
        int key=mder(colindex,cols);
        int dj;
        // do a basic selection sort for now
        for(int di=0;di<rows;di++)
          { work=em(rslt);
            int minRow=di;
            int minVal=work[di][key];
            // This selection sort is not stable: rows with equal keys can change order.
            for(dj=di;dj<rows;dj++)
              if( work[dj][key]<minVal )
                { minRow=dj;
                  minVal=work[minRow][key]; }
            // now swap rows di and minRow
            for(dj=0;dj < cols;dj++) {
             // Row minRow is written first, so when minRow equals di the row stays in place.
             rslt[minRow][dj] = work[di][dj];
             rslt[di][dj] = work[minRow][dj]; }
           }
        return rslt;
      }

    // The functions to convert an array to adjacency matrix forms
    // The matrix form used to determine adjacency of 2 crossings
    private int[][] a1arold(int[] ar)
      {
        int nc = ar.length;
        int[][] mtrx = new int[nc][nc];
        // Row 0 takes the wrap-around terms, columns nc-1 and 0, for the last entry of ar. Terms
        // add up, so a target equal to one of the +1 columns gives -1 in that cell. Every ar entry
        // must lie in 0..nc-1.
        mtrx[0][nc-1]++;
        mtrx[0][0]++;
        mtrx[0][ar[nc-1]]-= 2;
        for(int ic=0; ic<nc-1; ic++)
           { mtrx[ic+1][ic]++;
             mtrx[ic+1][ic+1]++;
             mtrx[ic+1][ar[ic]] -= 2; }
        return mtrx;
        }
    private int[][] a1ar(int[] ar)
      {
        int i;
        int start =0;
        int nc = ar.length;
        int[][] mtrx=new int[nc][nc];
        for(i=0; i<nc; i++)
        {mtrx[i][i]++;
        // A negative entry -k-1 ends a component. Its row wraps to start, the first row of that
        // component, and its -2 goes to column k. breakars always ends the code with such an
        // entry, so i+1 stays below nc.
        if(ar[i]>=0) {
        mtrx[i][i+1]++;
        mtrx[i][ar[i]]-=2;}
        else {mtrx[i][start]++;
        mtrx[i][-1*(ar[i])-1] -=2;
        start=i+1;}               }
        return mtrx;
      }
    // Second form
  private int[][] a2ar(int[] ar)
      { int i;
        int nc = ar.length;
        // The left nc columns follow the a1arold pattern, and the right block puts a 1 in column
        // nc+i of row i. The 1s are assigned, not added, so coinciding positions hold 1 before the
        // -2 is applied.
        int[][] mtrx = new int[nc][2*nc];
        mtrx[0][0]=1;
        mtrx[0][nc]=1;
        mtrx[0][nc-1]=1;
        mtrx[0][ar[nc-1]]-=2;
        for(i=0; i<nc-1; i++)
        { mtrx[i+1][i+nc+1]=1;
        mtrx[i+1][i+1]=1;
        mtrx[i+1][i]=1;
        mtrx[i+1][ar[i]]-=2;
        }
      return mtrx;
      } // a2ar
  private int[] adar(int[] ar)
   {
     int dI,k;
     int nc = ar.length;
     int[] perm=new int[nc];
     int[] order= new int[nc+1];
     int[] evenSigned = new int[nc+1];
     int[] position = new int[2*nc+1];
     // check if the array is legitimate
     for(dI=0; dI<nc; dI++)
       { int a=abs(ar[dI]);
         // Every absolute value must be even and within 2..2nc. Otherwise perm is returned as all
         // zeros.
         if ( (mder(a,2)==1) || (a < 2) || (a > 2*nc) )
         return perm; }
     // in case it is, lets process it
     for(dI=0; dI<nc; dI++)
         { evenSigned[abs(ar[dI])/2] = sign(ar[dI])*(2*dI+1); }
     // evenSigned[e/2] holds the odd label 2dI+1 paired with even e, signed like the entry. k
     // cycles through 1..nc, since 1+mder(nc,nc) is 1. Each label is either written into the next
     // slot of order or recorded in position at the current slot.
     k = 1;
     for(dI=0; dI<nc; dI++)
       { if ( ar[dI]>=0 )
         { order[k]=2*dI+1;
           k=1+mder(k,nc); }
         else position[-1*ar[dI]]=k;
         if( evenSigned[dI+1]<=0 )
         { order[k]=2*dI+2;
           k = 1+mder(k,nc);}
         else position[evenSigned[dI+1]]=k;
             }
       // perm maps each slot through order to the position where that label was recorded.
       for(dI=0; dI<nc; dI++) perm[dI]=
                position[order[dI+1]];
       return perm;
   } // adar end
   // Multi-component version of adar, nd marks with 1 the last
   // entry of each component
  private int[] adar(int[] ar, int[] nd)
   {
     // first do an initial check to see if the array is legal
     // The basic check is if any values have an even absolute value
     // between 2 and 2 * the number of crossings
     int dI, dI3, dI9, nc;
     int ncomp=0;
     nc=ar.length;
     int[] none=new int[0];
     int[] evenSigned = new int[nc+1];
     for(dI=0; dI<nc; dI++)
       { int a=abs(ar[dI]);
         // Illegal input returns an empty array, which bfzl turns into its error text.
         if ( (mder(a,2)==1) ||
            (a <2)|| (a > 2*nc) )
           return none; }
     // if we got here then good, the array is legal
     for(dI=0; dI<nc; dI++)
       evenSigned[ abs(ar[dI]) /2 ] = sign(ar[dI])*(2*dI+1);

     // First count how many components the component info array nd
     // marks
     for(dI=0; dI<nc; dI++)
       { if (nd[dI]==1) ncomp++; }
     // Then break down the ar array into its constituent parts
     // by reading nd
     int[] compStart = new int[ncomp+1];
     int[] compLen= new int[ncomp];
     int[] firstPos= new int[ncomp+1];

     int written_till =0;
     int total=0;
     for(dI=0; dI<nc; dI++)
        if (nd[dI]==1)
            compStart[++written_till]=dI+1;
     for(dI3=0; dI3<ncomp; dI3++)
       { int count =0;
         // firstPos is 1-based, and an empty component still takes one slot, hence total++.
         firstPos[dI3] = total+1;
         for(dI9=compStart[dI3]; dI9<compStart[dI3+1]; dI9++)
           { if (ar[dI9] >=0) count++;
             if (evenSigned[dI9+1]<=0) count++; }
         compLen[dI3] = count;
         total += count;
         if (count==0) total++;
               }
     firstPos[ncomp] = total+1;
     int[] perm=new int[total];
     int[] order= new int[total+1];
     // maps each symbol to the position it is written at
     int[] position = new int[2*nc+1];
     for(dI3=0; dI3<ncomp; dI3++)
        { int k=0;
         for(dI9=compStart[dI3]; dI9<compStart[dI3+1]; dI9++)
           { if (ar[dI9] >=0)
              { order[firstPos[dI3]+k] = 2*dI9+1;
                // k wraps within the component, so after its last written label k returns to the
                // component's first slot.
                k=mder(k+1,compLen[dI3]);
                }
              else  position[-1*ar[dI9]]=firstPos[dI3]+k;
             if (evenSigned[dI9+1]<=0)
              { order[firstPos[dI3]+k] = 2*dI9+2;
                k=mder(k+1,compLen[dI3]);
                }
             else position[evenSigned[dI9+1]]=firstPos[dI3]+k;
             }// 4th dI9
             } // 3rd dI3
      // now output perm
      for(dI3=0; dI3<total; dI3++)
         { perm[dI3]= position[order[dI3+1]];
         }
      // copy over the last elements for zero length components
      for(dI3=0; dI3<ncomp; dI3++)
         { if (compLen[dI3]==0) perm[firstPos[dI3]-1]=firstPos[dI3];
           }
      // The last slot of each component becomes -v-1, so bfzl prints v followed by ';': 3 is
      // stored as -4. For an empty component this is the slot set just above to firstPos.
      for(dI3=0; dI3<ncomp; dI3++)
         {
           perm[firstPos[dI3+1]-2]*=-1;
           perm[firstPos[dI3+1]-2]-=1;
          }

    return perm;
   }
   // gcdd calculation using Euclidean algorithm
    public int gcdd(int x1,int x2)
      {
    int x=abs(x1);
        int y=abs(x2);
        // gcdd(0,v) is abs(v), so 0 is a neutral start for running gcds. gcdd(0,0) is 0.
        if((x==0)||(y==0))
          { if(x<=y) return y;
            return x;}
        int m = mder(x,y);
        if(m==0) return y;
        return gcdd(y,m);
        }

    // gcds to calculate GCD of an array of values
    public int gcds(int[] nvals)
      {int ns=nvals.length;
    // The loop starts from the first entry, so nvals needs at least one element. The first entry
    // is folded in twice, which leaves the gcd unchanged. The loop returns early at 1, since no
    // gcd can go lower.
    int gcdnow=nvals[0];
        for(int i=0;i<ns;i++)
         { gcdnow=gcdd(gcdnow,nvals[i]);
       if(gcdnow==1) return gcdnow;
       }
    return gcdnow;
        }

    // remainder of x1 divided by abs(x2), from 0 to abs(x2)-1
    public int mder(int x1, int x2)
      {
    int x=x1;
        int y=abs(x2);
        // A zero modulus returns 0 instead of dividing. floor keeps the result non-negative for
        // negative x1: mder(-3,7) = -3 - 7*(-1) = 4.
        if(y==0) return 0;
        int s=floor(x,y);
        return x-y*s;
        }

   // remainder of x1 modulo abs(x2), taken in a range
   // from -floor((abs(x2)-1)/2) upwards
 public int mder2(int x1, int x2)
      {
    int x=x1;
        int y=abs(x2);
        if(y==0) return 0;
        // Shifting by floor((y-1)/2) before mder and back centres the range. For y=7 it is -3..3
        // and 5 becomes -2; for y=4 it is -1..2.
        int s=mder(x+floor(y-1,2),y);
        return s-floor(y-1,2);
        }

  // lcm calculation using the fact that LCM*GCD = product of no.s
    public int lcmm(int x1,int x2)
      { int x=abs(x1);
        int y=abs(x2);
        if ( (x==0)||(y==0) ) return 0;
    // x*y is formed before dividing, so the product itself must fit in an int.
    return x*y/gcdd(y,x);
      }

    // multiple of x2 to add to x1 to bring it into the mder2 range
    public int lvlf2(int x1, int x2)
      { int r=0;
        // mder2(x1,x2)-x1 is a multiple of x2, so the floor is exact and x1 + r*x2 equals
        // mder2(x1,x2). For x1=5, x2=7, r is -1 and 5-7 = -2; for x1=12, x2=4, r is -3. A zero x2
        // gives 0.
        if(x2!=0) r=floor(mder2(x1,x2)-x1,x2);
        return r;
      }

    // data conversion routines
    // nmod is the modulus for the reduction
    // mapleText chooses the output format (see kbzl)
    // augment whether or not we want to augment the array
    // mapleInput whether the input is in nested array form
    // or in the form read by breakars
    public String b2zl(String a, int nmod, boolean augment, boolean mapleText, boolean mapleInput)
        {
        // first change the string to array
        int[][] mtrx = kazl(a,augment,mapleInput);
        int nr = mtrx.length;
        int nc = mtrx[0].length;

        // now reduce the coefficient array by gausselim
        int[][] rslt = kallsl(nr-1,nc-1,mtrx,nmod);

        // now take the reduced array and turn it into a string
        return kbzl(rslt,mapleText);
       } //

    // Smith form of the input array
     public String b3zl(String a, int nmod, boolean mapleText, boolean mapleInput )
        {
        // from the input console string get the main array
        int[][] mtrx = kazl(a,false,mapleInput);

        // now reduce the coefficient array by smith form over Z
        int[][] rslt = kallsm(mtrx,nmod);

        // now take the reduced array and turn it into a string
        return kbzl(rslt,mapleText);
       }


    // gausselim limited to the rows up to iinr and columns up to
    // iinc, both wrapped around the size of the array
     public String b2zl(int iinr, int iinc, String az,
                        int nmod, boolean augment,
                        boolean mapleText, boolean mapleInput )
        {
        // first change the string to array
        int[][] mtrx = kazl(az,augment,mapleInput);
        int nr = mtrx.length;
        // Without mapleInput the matrix comes from a1ar and is square, so nc is nr. With augment
        // the appended identity columns are left out, so limits refer only to the original
        // columns.
        int nc = (mapleInput) ? ((mtrx[0].length) -
                  ((augment)?(nr):(0))):(nr);
        // if input limits exceed the array size then wrap them
        int lastRow = mder(iinr-1,nr);
        int lastCol = mder(iinc-1,nc);

        int[][] rslt = kallsl(lastRow,lastCol,mtrx,nmod);
        return kbzl(rslt,mapleText);
       }

   // default routine for calling from the array
   // without any reduction; augment appends the identity matrix
   public String b1zl(String azl, boolean augment, boolean mapleText,
                      boolean mapleInput)
     {
       int[][] mtrx = kazl(azl,augment,mapleInput);
       return kbzl(mtrx,mapleText);
     }

   // input routine for the array as a string
   // augment whether or not we want to augment the array
   // mapleInput whether the input is in nested array form
  private int[][] kazl(String a, boolean augment, boolean mapleInput)
       {
         // Non-nested input goes through breakars and a1ar, giving a square matrix with one row
         // per entry.
         int[][] mtrx =(mapleInput) ? (breakarsnmm(a)):(a1ar(breakars(a)));
         if (augment)
         { // augment with the Identity matrix
            mtrx = augr(mtrx);
         }
       return mtrx; }
  // take the array and display it...if mapleText is true
  // then the rows are displayed as [[a,b],[c,d]] with commas,
  // if false then each row goes on its own line without commas
  public String kbzl(int[][] az, boolean mapleText)
      { int[] colMax = matmaxm(az);
     // commas follows mapleText and window is its opposite, so nested [[..],[..]] text always has
     // commas and line output never does.
     return brarst(az,colMax,mapleText,!mapleText);
    }

    // take a Dowker notation as a string, with ; ending each link
    // component, and output its my notation as a string
    // first read the numbers and the marks of the component ends
    // Then we use adar on them and output it as a string
    // Spaces in the input string are removed
   public String bfzl(String azl) {
      int[][] code=breakarsm(azl);
      int[] perm=adar(code[0],code[1]);
      int n=perm.length;
      String outs="Default User Err: ie unkont";
      if (n>0)
        {
          outs="";
          for(int i=0;i<n;i++)
            { int nm=perm[i]; String outvalue;
              // Negative entries are component ends, decoded as -nm-1 and followed by ';'. Others
              // end in ','.
              outvalue = (nm<0) ? (String.valueOf(
                                  (-1*nm)-1) + ";"):
                                  (String.valueOf(nm)+",");
              outs+=outvalue;
            }
        }
      return outs;
   }

    // Miscellaneous Linalg routines for matrices

    // Augment routine concatenates the identity matrix
    // with the array
    public int[][] augr(int[][] mtrx)
        {
        int nr = mtrx.length;
    int nc = mtrx[0].length;
          // The result is [mtrx | I], nr by nc+nr. em leaves the new columns 0 before the 1s are
          // set.
          int[][] rslt=em(mtrx,nr,nc+nr);
    for(int i=0;i<nr;i++) rslt[i][i+nc]=1;
    return rslt;
        }

    // finds max absolute
    // value of entry
    public int matmax(int[][] mtrx)
      { int max=abs(mtrx[0][0]);
        for(int i=0; i<mtrx.length; i++)
          for(int j=0; j<mtrx[i].length; j++)
            if(max<abs(mtrx[i][j])) max=abs(mtrx[i][j]);
        return max;
      }

    public int matmax(int[] az)
      { int max=abs(az[0]);
        for(int i=0; i<az.length; i++)
            if(max<abs(az[i])) max=abs(az[i]);
        return max;
      }

    public int[] matmaxm(int[][] mtrx)
     { int[] max=new int[mtrx[0].length];
       for(int i=0; i<mtrx.length; i++)
          for(int j=0; j<mtrx[i].length; j++)
            if(max[j]<abs(mtrx[i][j])) max[j]=abs(mtrx[i][j]);
        return max;
     }

    public int[][] emz(int[][] az, int nmod)
      { int[][] r = new int[az.length][az[0].length];
        for(int i=0;i<az.length;i++)
          for(int j=0;j<az[i].length;j++)
            r[i][j]=mder2(az[i][j],nmod);
        return r;
      }

     // copy into an nr by nc matrix
    public int[][] em(int[][] az, int nr, int nc)
    { int[][] r= new int[nr][nc];
      // Cells beyond the source stay 0, and source cells beyond nr or nc are dropped. Ragged
      // source rows are handled.
      for(int i=0;(i<az.length && i<nr); i++)
       for(int j=0; (j<az[i].length && j<nc);j++)
         r[i][j]=az[i][j];
       return r;  }

  // matrix copy
    public int[][] em(int[][] az)
    {int[][] r = new int[az.length][az[0].length];
    for(int i=0;(i<az.length); i++)
       for(int j=0; j<az[i].length ;j++)
         r[i][j]=az[i][j];
    return r;   }

  // array copy
   public int[] em(int[] az)
   { int[] r = new int[az.length];
     for(int i=0; i<az.length; i++)
        r[i]=az[i];
     return r;
   }

   // the bars routines copy an array into one with the given
   // number of entries (rows), padding with zeros or truncating
   public int[] bars(int[] vec, int n)
     {
    int[] r=new int[n];
    int bound=min(n,vec.length);
    for(int i=0; i<bound; i++) r[i]=vec[i];
    return r; }

    public int[][] bars (int[][] mtrx, int rows)
      {int bound=min(rows,mtrx.length);
       int nc = mtrx[0].length;
       int[][] r = new int[rows][nc];
    for(int i=0; i<bound; i++)
      for(int j=0; j<nc; j++) r[i][j]=mtrx[i][j];
    return r;
       }

  // string input routines
  // remove the spaces from the input
  private String nspc(String s)
    { String rslt="";
      for(int i=0;i<s.length();i++)
         {String c=s.substring(i,i+1);
         if(!c.equals(" ")) rslt+=c; }
      return rslt;
    }

  // string to array input routines
  private int[] breakars(String s)
     {int[] code;
      String c;
      int count=0; int start=0; int j=0; int compStart=0;
      s=nspc(s); int len=s.length();
      // The string must be non-empty after removing spaces. A trailing ';' is added if missing, so
      // the last entry always ends a component.
      if(! s.substring(len-1,len).equals(";")) s+=";"; // forcibly end it
      for(int i=0;i<s.length();i++)
        {c=s.substring(i,i+1);
     if(c.equals(",") ||c.equals(";")) count++; }
      code=new int[count];
      j=0; start=0;
      for(int i=0;i<s.length();i++)
        { c=s.substring(i,i+1);
          if(c.equals(",")||c.equals(";"))
            { String entry=s.substring(start,i);
        // An empty entry stands for compStart, the index of the first entry of the current
        // component. Other values become 0-based by subtracting 1 and are wrapped into 0..count-1.
        if (entry.equals("")) code[j]=compStart;
            else code[j]= mder(Integer.parseInt(entry)-1,count);
        // A ';' entry is stored as -v-1, so index 0 becomes -1 and every end mark is negative. For
        // example "2,3;" gives {1,-1}.
        if (c.equals(";")) { code[j]*=-1; (code[j])--; compStart=j+1; }
        j++;
        start=i+1; }
           }
      return code;
     }

  // input routine to read vector array separated by commas,
  // the second row marks the entries ended by ;
  private int[][] breakarsm(String s)
    { int count=0; String entry; int start=0;
      s=nspc(s); int len=s.length();
      if(! s.substring(len-1,len).equals(";")) s+=";";
      for(int i=0;i<s.length();i++)
         {String c=s.substring(i,i+1);
      if(c.equals(",") ||c.equals(";")) count++; }
      int[][] code = new int[2][count];
      start=0; count=0;
    for(int i=0; i<s.length(); i++)
         { String c=s.substring(i,i+1);
           if(c.equals(",") ||c.equals(";"))
             { entry=s.substring(start,i);
           // Values are kept as read, with an empty entry read as 0. code[1] holds 1 at each entry
           // ended by ';'.
           if(entry.equals(""))
           { code[0][count]=0; }
           else
             { code[0][count]=Integer.parseInt(entry); }
         if(c.equals(";")) code[1][count]=1;
           count++;
           start=i+1; }
           } // for
       return code;
      } // breakarsm

 // Integer Separated Array routines
 // This just does not have the ; and reads values separated by ,
 private int[] breakarsnm(String s)
    { // break array input to an int array
      String entry;
      int count=0; int start=0;
      s=nspc(s); int len=s.length(); //just in case it told to get rid of spaces
      for(int i=0;i<len;i++)
         {String c=s.substring(i,i+1);
     if(c.equals(",")) count++; }
      int[] code = new int[count+1];
      start=0; count=0;

    // The extra comma lets the last value be stored by the same branch. count+1 slots match the
    // values between commas.
    s+=",";
      for(int i=0; i<s.length(); i++)
         { String c=s.substring(i,i+1);
           if(c.equals(",")) {
               entry=s.substring(start,i);
               if(entry.equals("") )
               { code[count]=0; }
               else
             { code[count]=Integer.parseInt(entry); }
              count++;
              start=i+1; }
           } // for
       return code;
     } // breakarsnm

   // breakarsnmm separates by rows given as nested array strings
   // of the form [[a1,a2,..,anc],[b1,...,bnc2]]
  private int[][] breakarsnmm(String s)
    { // break array input to an int array
      String entry;
      int count=0; int start=0; int ncols=1;
      s=nspc(s); int len=s.length(); //just in case it told to get rid of spaces
      // i+1<len skips the last character, the outer ']', so nrows counts only inner rows:
      // "[[1,2],[3]]" has two.
      for(int i=0;i+1<len;i++)
         {String c=s.substring(i,i+1);
    if(c.equals("]")) count++; }
      int nrows=count;
      int[][] mtrx=new int[nrows][1];
      start=0; count=0;

      for(int i=0; i+1<s.length(); i++)
         { String c=s.substring(i,i+1);
           // start follows the latest '[', so the entry is the text inside the inner brackets.
           if(c.equals("[")) start=i+1;
           if(c.equals("]")) {
             entry=s.substring(start,i); // now we get a values
             if(entry.equals("") )
               mtrx[count]=new int[ncols];
              else { mtrx[count]=breakarsnm(entry);
                     ncols=max(ncols,mtrx[count].length);
                   }
              count++;
              start=i+1; }
           } // for
       // Rows are padded with zeros to the widest row, so [3] becomes [3,0].
       mtrx=em(mtrx,nrows,ncols);
       return mtrx;
     } // breakarsnmm

 // take an input array and return a string representation of it
 // can be with or without commas
 private String brarst(int[][] mat, int maxEntry, boolean commas,
                       boolean window)
    {  char[] crlf={'\r','\n'};
       String outs="";
       String delim,rowEnd;
       if(commas) delim = ",";
       else delim="";
       if(window) rowEnd = new String(crlf);
       else { rowEnd="],["; outs="[[";
            }

    // Every entry is padded to width+2 characters, one of them for a sign or space, as long as it
    // has at most width+1 digits. With maxEntry 100, width is 2, so 5 becomes "   5" and 100
    // becomes " 100".
    int width = (int)Math.floor(Math.log(maxEntry-1)/Math.log(10))+1;
    // For maxEntry 0 or 1 the log is not a finite number, and this clamps width to 1.
    if((width<=1) || (maxEntry==1) ) width=1;

    // for the columns of each row
    for(int i=0;i<mat.length;i++)
      { for(int j=0;j<mat[i].length; j++)
     { int v=mat[i][j];
           int lg = (int)Math.floor(Math.log(abs(v))/Math.log(10));
       String entry=String.valueOf(v);
       int pad=width-lg;
       // log(0) is minus infinity, so zero takes the full padding directly.
       if(v==0) pad=width;
           if (v>=0) pad++;
       for(int k=1;k<=pad;k++)
             entry=" "+entry;
       if(window || j!=mat[i].length-1)
             outs+=entry+delim;
       else outs+=entry;
     } // column
  if(window || i!=mat.length-1) outs+=rowEnd;
  else outs+="]]";
     } // row
       return outs;
   } // Brarst end
 // The same as above but now we use a separate length for
 // each column/ component
 private String brarst(int[][] mat, int[] colMax, boolean commas, boolean window)
    { int w;
      int width[] = new int[colMax.length];
      char[] crlf={'\r','\n'};
      String outs="";
      String delim,rowEnd;
            if(commas) delim = ",";
           else delim="";
           if(window) rowEnd = new String(crlf);
           else { rowEnd="],["; outs="[[";
           }

     // works out size in chars for each col
for (int m=0; m<colMax.length; m++)
      { w = (int)Math.floor(Math.log(colMax[m]-1)/Math.log(10))+1;
    // The width rule is the same as above, per column: each entry in column m takes width[m]+2
    // characters.
    if((w<=1) || (colMax[m]==1) ) w=1;
    width[m]=w;         }


     // for the columns of each row
     for(int i=0;i<mat.length;i++)
       { for(int j=0;j<mat[i].length; j++)
     { w=width[j];
       int v=mat[i][j];
           int lg = (int)Math.floor(Math.log(abs(v))/Math.log(10));
       String entry=String.valueOf(v);
       int pad=w-lg;
       if(v==0) pad=w;
           if (v>=0) pad++;
       for(int k=1;k<=pad;k++)
             entry=" "+entry;
       // In window form every entry is followed by delim and each row by CRLF. Otherwise the last
       // entry of a row drops delim, and the last row closes with "]]".
       outs+=entry+(((!window && (j==mat[i].length-1))) ? ("") : (delim));
     } // column
    outs+=((!window && (i == mat.length-1))?  ("]]"):(rowEnd));
    } // row
     return outs;
  }

    // Miscellaneous Linalg routines to do with integers

    // Integer routines for floor and rounding and sgn and absvalue
    public int sign(int a)
      { if(a<0) return -1;
        // Zero falls through to 1, so multiplying by sign(x) never clears a row or column.
        return 1;
      }
    public int abs(int a)
     { if(a<0) return -1*a;
       return a; }
    /**
     * This is division rounded toward minus infinity, where Java's / rounds toward zero:
     * floor(-7,2) is -4 and floor(7,-2) is -4. It returns 0 when either argument is 0.
     */
    public int floor(int a, int b)
      { int r;
        if( (a==0)||(b==0) ) return 0;
        r=a/b;
        if ( ( sign(a)*sign(b)!=1 )&&(r*b!=a) ) return r-1;
        return r;
      }
    /**
     * This rounds a/b to the nearest integer, halves upward for positive b: rund(7,2) is
     * floor(8,2) = 4, and rund(-5,2) is -2.
     */
    public int rund(int a, int b )
      { if( (a==0)||(b==0) ) return 0;
        return floor(a+b/2,b);
      }

  public int  max (int n1, int n2) { return ((n1>=n2)?(n1):(n2)); }
  public int  min (int n1, int n2) { return ((n2>n1)?(n1):(n2)); }
}
