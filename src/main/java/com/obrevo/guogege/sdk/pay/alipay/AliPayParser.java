/*
 * Turns the SDK's payment result, a ';'-separated list of key={value} segments, into a PayResult.
 * The status and memo have their braces stripped. The total fee is read from the '&'-separated
 * order parameters of the third segment.
 */
package com.obrevo.guogege.sdk.pay.alipay;

public class AliPayParser {
   
	   public static final String  RESULT_STATUS = "resultStatus";
	   
	   public static final String RESULT = "result";
	   
	   public static final String MEMO = "memo";
	   
	   public static final String TOTAL_FEE = "total_fee";
	   
	   String  results;
	   
	   public AliPayParser(String results)
	   {
	        this.results = results;	        
	   }
	   
	   public PayResult parse()
	   {
		       PayResult  payResult = new PayResult();
		      
		       // Each segment is split on '='; only resultStatus, memo and result are read, and a
		       // matching key with no '=' makes map[1] throw, which AliPayTask catches.
		       String[] params = results.split(";");
		       
		       for(String s : params )
		       {
		    	    // [0] key
		    	    // [1] value
		    	    String [] map = s.split("=");
		    	    
		    	    // The result value itself contains '=' signs, so the whole third segment
		    	    // params[2] goes to parserTotalFee rather than map[1].
		    	    if(RESULT_STATUS.equals(map[0])) // 支付的状态码
		    	    	payResult.setResultStatus(parseResultStatus(map[1]));
		    	    else if(MEMO.equals(map[0]))
		    	    	payResult.setMemo(map[1].replaceAll("[{}]", ""));
		    	    else if(RESULT.equals(map[0]))
		    	    	payResult.setTotalFee(parserTotalFee(params[2]));
		                      
		       }
		       
		       return payResult;
	   }
	   
	   
	   /**
	    * Scans pairs for total_fee and strips quotes, e.g. total_fee="0.01" gives 0.01; an absent
	    * key or unparsable value gives 0.0, and the last match wins.
	    */
	   private Double  parserTotalFee(String result)
	   {
		        Double s =null;
		       
		        String[] params = result.split("&");
		         
		        for(String s2: params)
		        {
		        	 String[] map = s2.split("=");
		        	  
		        	 if(TOTAL_FEE.equals(map[0]))
		        	 {
		        		 String text = map[1].replace("\"", "");
		        		 
		        		 try
		        		 {
		        		     s = Double.valueOf(text);
		        		 }catch(Exception e)
		        		 {
		        			 s = 0.0d;
		        		 }
		        		 
		        	 }
		        }
		       
		        if(s ==null)
		        	 s =0.0d;
		        
		        return s;
	   }
	   
	   /**
	    * Strips braces and parses an int, e.g. {9000} gives 9000; anything unparsable gives 0.
	    */
	   private  int parseResultStatus(String status)
	   {
		         int resultStatus = 0;
		         
		         status = status.replaceAll("[{}]", "");
		         
		         try
		         {
		              Integer integer = Integer.parseInt(status);
		         
		              if(integer!=null)
		            	   resultStatus = integer.intValue();
		         }catch(Exception e){}
		         
		         return   resultStatus;
	   }
}
