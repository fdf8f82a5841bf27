/*
 * Checked exception with an optional message and cause, built through the four standard Exception
 * constructors.
 */
package com.zennolor.psn.android.tgdect.middle;

public class HdvcmException extends Exception
{
  public HdvcmException()
  {
  }

  public HdvcmException(String message)
  {
    super(message);
  }

  public HdvcmException(Throwable cause)
  {
    super(cause);
  }

  public HdvcmException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
