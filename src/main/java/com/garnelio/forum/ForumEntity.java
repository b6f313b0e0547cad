/*
 * Holds one forum post (its text, author, board, counters, media strings and neighbour links)
 * behind plain getters and setters. It can travel between screens as a Parcelable, written field
 * by field in writeToParcel and rebuilt by ForumEntityCreator. It can also travel through Java
 * serialization. The parcel is the narrower of the two paths, because four of the fields are not
 * written to it.
 */
package com.garnelio.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnelio.main.EmptyPlaceholder;

import java.io.Serializable;

public class ForumEntity extends EmptyPlaceholder implements Parcelable, Serializable {

    /**
     * Fixed at 1, so serialized data from an earlier shape of this class is still accepted while
     * field types stay compatible; fields added since then take their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Voice, Video and GameList start as empty strings, so their getters return non-null until a
     * setter is given null; fields without an initializer, such as Title and Content, start as
     * null.
     */
    String Voice = "";
    /**
     * longer, PostTotal, ReplyTotal and NewPostNum are never written to the parcel, so a copy
     * rebuilt from one cannot get them from it.
     */
    private int longer;
    String Video = "";
    String GameList = "";

    /**
     * Most fields are package-private, so other classes in this package can read them directly as
     * well as through the getters.
     */
    int PostID;
    String Title;                       //标题
    String Content;                     //文章内容
    int BarID;                              //板块ID
    String Remark = "";
    String Icon;
    int UserID;                             //发表人ID
    String Created;
    int CId;
    int Replys;                                 //回帖数
    /**
     * Stored as an int rather than a boolean; no range of values is enforced here.
     */
    int Anonymous;                      //是否匿名
    String Imgs = "";
    int Status;
    int Digest;                                 //是否加精
    int Top;
    int IconType;                   //icon类型
    String UserNick = "";
    int Sex;
    String ItemList;
    String postList = "";
    private int PostTotal;
    /**
     * 回帖总数
     */
    private int ReplyTotal;
    private int NewPostNum;                      // 最新帖子数

    /**
     * ClickNum holds the real count, while VirClickNum and VirLikeNum hold the virtual ones. They
     * are kept apart, and nothing here combines them.
     */
    int ClickNum; //真实点击数
    String imgDescribe; //图片描述
    String userImg; //用户头像
    int LikeNum;
    String postPrice; // 内容金额

    String Subtitle; // 副标题

    int FollowNum; // 关注数

    /**
     * IDs of the previous and next post, only stored here; they are 0 when unset.
     */
    int UpPostID; //上一篇
    int NextPostID; //下一篇

    int VirLikeNum; //虚点赞数
    int VirClickNum; //虚点击数

    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public String getGameList() {
        return GameList;
    }

    public void setGameList(String gameList) {
        GameList = gameList;
    }

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String voice) {
        Voice = voice;
    }

    public int getLonger() {
        return longer;
    }

    public void setLonger(int longer) {
        this.longer = longer;
    }

    public int getVirLikeNum() {
        return VirLikeNum;
    }

    public void setVirLikeNum(int virLikeNum) {
        VirLikeNum = virLikeNum;
    }

    public int getVirClickNum() {
        return VirClickNum;
    }

    public void setVirClickNum(int virClickNum) {
        VirClickNum = virClickNum;
    }

    public int getNextPostID() {
        return NextPostID;
    }

    public void setNextPostID(int nextPostID) {
        NextPostID = nextPostID;
    }

    public int getUpPostID() {
        return UpPostID;
    }

    public void setUpPostID(int upPostID) {
        UpPostID = upPostID;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public void setFollowNum(int followNum) {
        FollowNum = followNum;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public String getPostPrice() {
        return postPrice;
    }

    public void setPostPrice(String postPrice) {
        this.postPrice = postPrice;
    }

    public int getPostTotal() {
        return PostTotal;
    }

    public void setPostTotal(int postTotal) {
        PostTotal = postTotal;
    }

    public int getReplyTotal() {
        return ReplyTotal;
    }

    public void setReplyTotal(int replyTotal) {
        ReplyTotal = replyTotal;
    }

    public int getNewPostNum() {
        return NewPostNum;
    }

    public void setNewPostNum(int newPostNum) {
        NewPostNum = newPostNum;
    }

    public int getClickNum() {
        return ClickNum;
    }

    public void setClickNum(int clickNum) {
        ClickNum = clickNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getImgDescribe() {
        return imgDescribe;
    }

    public void setImgDescribe(String imgDescribe) {
        this.imgDescribe = imgDescribe;
    }

    public int getPostID() {
        return PostID;
    }

    public void setPostID(int postID) {
        PostID = postID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public int getCId() {
        return CId;
    }

    public void setCId(int cId) {
        CId = cId;
    }

    public int getReplys() {
        return Replys;
    }

    public void setReplys(int replys) {
        Replys = replys;
    }

    public int getAnonymous() {
        return Anonymous;
    }

    public void setAnonymous(int anonymous) {
        Anonymous = anonymous;
    }

    public String getImgs() {
        return Imgs;
    }

    public void setImgs(String imgs) {
        Imgs = imgs;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getDigest() {
        return Digest;
    }

    public void setDigest(int digest) {
        Digest = digest;
    }

    public int getTop() {
        return Top;
    }

    public void setTop(int top) {
        Top = top;
    }

    public int getIconType() {
        return IconType;
    }

    public void setIconType(int iconType) {
        IconType = iconType;
    }

    public String getUserNick() {
        return UserNick;
    }

    public void setUserNick(String userNick) {
        UserNick = userNick;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getItemList() {
        return ItemList;
    }

    public void setItemList(String itemList) {
        ItemList = itemList;
    }

    public String getPostList() {
        return postList;
    }

    public void setPostList(String postList) {
        this.postList = postList;
    }

    public int getBarID() {
        return BarID;
    }

    public void setBarID(int barID) {
        BarID = barID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }


    /**
     * Android locates this through the public static CREATOR field. ForumEntityCreator must read
     * the values in exactly the order writeToParcel writes them.
     */
    public static final Creator<ForumEntity> CREATOR = new ForumEntityCreator();

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PostID through UserNick follow declaration order, and the later fields follow in a mixed
        // order ending with Video, 34 values in all. Any change here needs the same change in the
        // reader, or every value after it lands in the wrong field.
        dest.writeInt(PostID);
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeInt(BarID);
        dest.writeString(Remark);
        dest.writeString(Icon);
        dest.writeInt(UserID);
        dest.writeString(Created);
        dest.writeInt(CId);
        dest.writeInt(Replys);
        dest.writeInt(Anonymous);
        dest.writeString(Imgs);
        dest.writeInt(Status);
        dest.writeInt(Digest);
        dest.writeInt(Top);
        dest.writeInt(IconType);
        dest.writeString(UserNick);
        // postList and Voice are written before Sex, out of declaration order; the reader must
        // follow this order, not the field list.
        dest.writeString(postList);
        dest.writeString(Voice);
        dest.writeInt(Sex);
        dest.writeInt(ClickNum);
        dest.writeInt(VirLikeNum);
        dest.writeInt(VirClickNum);
        dest.writeInt(NextPostID);
        dest.writeInt(UpPostID);
        dest.writeInt(FollowNum);
        dest.writeString(Subtitle);
        dest.writeString(postPrice);
        dest.writeInt(LikeNum);
        dest.writeString(userImg);
        dest.writeString(imgDescribe);
        // ItemList, declared next to Sex, is written near the end.
        dest.writeString(ItemList);
        dest.writeString(GameList);
        dest.writeString(Video);

    }
}
