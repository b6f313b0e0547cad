/*
 * Serializable data holder for one reply to a forum post: reply id, author id, nickname, image and
 * sex, the post id, reply text, creation time, status and a RepObject string. It only stores and
 * returns values through plain getters and setters, with no checks or conversions. Its int fields
 * default to 0 and its String fields to null until they are set.
 */
package com.garnelio.forum;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class ForumReviewEntity extends EmptyPlaceholder implements Serializable
{
    private int ReplyID;

    /**
     * Stored as given; nothing in this class parses or checks it.
     */
    private String RepObject;

    private int UserId;

    private String UserNick;

    private String UserImg;

    private int Sex;

    private int PostID;

    private String Content;

    /**
     * Kept as the raw string it was set to; no date parsing happens here.
     */
    private String Created;

    private int Status;

    public String getUserImg()
    {
        return UserImg;
    }

    public void setUserImg(String userImg)
    {
        UserImg = userImg;
    }

    public int getReplyID()
    {
        return ReplyID;
    }

    public String getRepObject()
    {
        return RepObject;
    }

    public void setRepObject(String repObject)
    {
        RepObject = repObject;
    }

    public void setReplyID(int replyID)
    {
        ReplyID = replyID;
    }

    public int getUserId()
    {
        return UserId;
    }

    public void setUserId(int userId)
    {
        UserId = userId;
    }

    public String getUserNick()
    {
        return UserNick;
    }

    public void setUserNick(String userNick)
    {
        UserNick = userNick;
    }

    public int getSex()
    {
        return Sex;
    }

    public void setSex(int sex)
    {
        Sex = sex;
    }

    public int getPostID()
    {
        return PostID;
    }

    public void setPostID(int postID)
    {
        PostID = postID;
    }

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public String getCreated()
    {
        return Created;
    }

    public void setCreated(String created)
    {
        Created = created;
    }

    public int getStatus()
    {
        return Status;
    }

    public void setStatus(int status)
    {
        Status = status;
    }
}
