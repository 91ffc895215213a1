package unnamed;

import com.nokia.mid.ui.IconCommand;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

class IconCommandItem
	extends BaseCommand
{
	private Command iconCommand = null;

	public Command getCommand()
	{
		if (iconCommand == null)
		{
			iconCommand = new IconCommand(source.getLabel(), (Image) source.getIcon()
					.getImage(), (Image) source.getIcon().getImage(), commandType, priority);
		}
		
		return iconCommand;
	}

	public IconCommandItem()
	{
		priority = 0;
		commandType = 1;
	}
}
