package unnamed;

import com.nokia.mid.ui.IconCommand;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

class IconCommandItem
	extends BaseCommand
{
	private Command iconCommand = null;

	/**
	 * Built once and cached, so later label or icon changes do not reach the returned command.
	 */
	public Command toCommand()
	{
		if (iconCommand == null)
		{
			iconCommand = new IconCommand(link.getLabel(), (Image) link.getIcon()
					.getImage(), (Image) link.getIcon().getImage(), type, priority);
		}
		
		return iconCommand;
	}

	public IconCommandItem()
	{
		priority = 0;
		type = 1;
	}
}
